package com.elralor.sdk.ppg_data

import com.elralor.sdk.VelocityRangeMessage
import com.elralor.sdk.ppg_data.ppg_device.PPGDeviceType

import org.json.JSONException

/**
 * Class for handling the various gyroscope configs that are necessary for
 * connecting to gyroscopes.
 *
 * @property [iD] A unique id for this configuration.
 * @property [type] The type of PPG Device for this configuration.
 * @property [sampleRate] The sample rate that will be used for this configuration.
 * @property [range] The range that will be used for this configuration.
 */
class GyroscopeConfig(
    val iD: String,
    val type: PPGDeviceType,
    val sampleRate: Double,
    range: Int
) {
    /**
     * The metadata of the gyroscope itself.
     */
    private val metadata = VelocityRangeMessage(range)

    /**
     * Return the metadata that this gyroscope is set up with as a JSON string.
     */
    @get:Throws(JSONException::class)
    val metadataJson: String
        get() = metadata.toJson()
}
