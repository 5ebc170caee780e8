/*
 * Serializes a force range into a one-key JSON string, such as {"ForceRange":5}.
 */
package com.elralor.sdk

import org.json.JSONException
import org.json.JSONObject

internal class ForceRangeMessage(private val forceRange: Int) {
    @Throws(JSONException::class)
    fun toJson() = JSONObject().let {
        it.put("ForceRange", forceRange)
        it.toString()
    }
}
