/*
 * Copies each value, in index order, into a new JSONArray.
 */
package com.cyvazo.sdk.interaction

import org.json.JSONArray

fun IntArray.toJsonArray() = JSONArray().also { array ->
    var index = 0
    while (index < size) {
        array.put(this[index])
        index++
    }
}
