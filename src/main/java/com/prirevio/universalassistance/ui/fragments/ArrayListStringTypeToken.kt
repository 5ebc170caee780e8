/*
 * Captures the generic list-of-nullable-strings type so Gson can deserialize string lists.
 */
package com.prirevio.universalassistance.ui.fragments

import com.google.gson.reflect.TypeToken

import java.util.ArrayList

class ArrayListStringTypeToken : TypeToken<ArrayList<String?>?>()
