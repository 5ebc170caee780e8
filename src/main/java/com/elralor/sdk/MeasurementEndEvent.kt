/*
 * Builds the analytics payload sent at the end of a measurement. All JSON is assembled once in the
 * constructor, and toJson returns that same object on every call. A measurement without an error
 * also records, for each vital sign type, whether a result exists and what its confidence level
 * is. When an error code is present, it replaces those fields.
 */
package com.elralor.sdk

import com.elralor.sdk.FormatUtils.toCamelCase
import com.elralor.sdk.api.ppg_device_scanner.PPGDeviceInfo
import com.elralor.sdk.api.vital_signs.VitalSign
import com.elralor.sdk.api.vital_signs.VitalSignTypes
import com.elralor.sdk.api.vital_signs.VitalSignsResults
import com.elralor.sdk.api.vital_signs.vitals.VitalSignMeanRRI
import com.elralor.sdk.api.vital_signs.vitals.VitalSignPRQ
import com.elralor.sdk.api.vital_signs.vitals.VitalSignPulseRate
import com.elralor.sdk.api.vital_signs.vitals.VitalSignRRI
import com.elralor.sdk.api.vital_signs.vitals.VitalSignRespirationRate
import com.elralor.sdk.api.vital_signs.vitals.VitalSignSDNN

import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject

internal class MeasurementEndEvent(
    finalResults: VitalSignsResults,
    activationId: String?,
    error: Int?,
    deviceInfo: PPGDeviceInfo?,
    requestedDuration: Long?
) : JsonSerializable {
    override fun getType() = SessionEventType.MEASUREMENT_END
    private val json: JsonObject

    init {
        json = buildJsonObject {
            // The activation id and the requested duration are always written, as JSON null when
            // unknown, whereas the error and the firmware appear only when present.
            put("activationId", JsonPrimitive(activationId))
            error?.let {
                put("error", JsonPrimitive(error))
            }
            put("measurementDuration", JsonPrimitive(finalResults.measurementDuration))
            put("measurementRequestedDuration", JsonPrimitive(requestedDuration))

            if (error == null) {
                // Types with no matching VitalSignTypes constant get no name and are left out of
                // both loops.
                VitalSignTypes.all().forEach {
                    vitalSignName(it)?.let { name ->
                        put(name, JsonPrimitive(finalResults.getResult(it) != null))
                    }
                }

                // Confidence is read only from the six vital classes matched below, and other
                // results produce no key; a vital named x gets the key xConfidence.
                VitalSignTypes.all().forEach {
                    vitalSignName(it)?.let { name ->
                        val result = finalResults.getResult(it)
                        result?.let { vitalSignResult ->
                            confidenceLevelName(vitalSignResult)?.let {
                                put("${name}Confidence", JsonPrimitive(it))
                            }
                        }
                    }
                }
            }

            deviceInfo?.let {
                put("ppgDeviceFirmware", JsonPrimitive(it.version))
            }
        }
    }

    override fun toJson(): JsonObject {
        return json
    }

    private fun confidenceLevelName(sign: VitalSign): String? {
        val confidence = when (sign) {
            is VitalSignPulseRate -> sign.confidence
            is VitalSignRespirationRate -> sign.confidence
            is VitalSignPRQ -> sign.confidence
            is VitalSignMeanRRI -> sign.confidence
            is VitalSignSDNN -> sign.confidence
            is VitalSignRRI -> sign.confidence
            else -> null
        }
        // The level's enum name is lowercased; a null confidence or level gives null, so no key is
        // written.
        return confidence?.level?.name?.lowercase()
    }

    // Finds the VitalSignTypes constant holding the given value and returns its name in camel case
    private fun vitalSignName(value: Long): String? {
        // Reflection scans the declared fields on every call; only primitive long fields equal to
        // the value match, and getLong(null) reads them as statics.
        val fields = VitalSignTypes::class.java.declaredFields
        for (field in fields) {
            try {
                if (field.type == Long::class.javaPrimitiveType && field.getLong(null) == value)
                    return field.name.toCamelCase()
            } catch (e: IllegalAccessException) {
                e.printStackTrace()
            }
        }
        return null
    }
}
