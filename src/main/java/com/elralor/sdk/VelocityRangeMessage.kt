/*
 * Serializes a velocity range into a one-key JSON string, such as {"VelocityRange":3}.
 */
package com.elralor.sdk

import org.json.JSONException
import org.json.JSONObject

internal class VelocityRangeMessage(private val velocityRange: Int) {
    @Throws(JSONException::class)
    fun toJson() = JSONObject().let {
        it.put("VelocityRange", velocityRange)
        it.toString()
    }
}
