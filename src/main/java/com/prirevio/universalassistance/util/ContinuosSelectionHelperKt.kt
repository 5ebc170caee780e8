/*
 * Defines one file-private formatter printing day, full month name and year.
 */
@file:JvmName("ContinuosSelectionHelperKt")

package com.prirevio.universalassistance.util

import java.time.format.DateTimeFormatter

private val dateFormatter = DateTimeFormatter.ofPattern("d MMMM yyyy")
