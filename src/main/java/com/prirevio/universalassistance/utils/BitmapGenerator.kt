/*
 * Declares an empty singleton object with no members or behavior.
 */
package com.prirevio.universalassistance.utils

object BitmapGenerator
