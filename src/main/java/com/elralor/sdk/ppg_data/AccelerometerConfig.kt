package com.elralor.sdk.ppg_data

import com.elralor.sdk.ForceRangeMessage
import com.elralor.sdk.ppg_data.ppg_device.PPGDeviceType

import org.json.JSONException

/**
 * Class for handling the various accelerometer configs that are necessary for
 * connecting to accelerometers.
 *
 * @property [iD] A unique id for this configuration.
 * @property [type] The type of PPG Device for this configuration.
 * @property [sampleRate] The sample rate that will be used for this configuration.
 * @property [range] The force range that will be used for this configuration.
 */
class AccelerometerConfig(
    val iD: String,
    val type: PPGDeviceType,
    val sampleRate: Double,
    range: Int
) {
    /**
     * The metadata of the accelerometer setup itself.
     */
    private val metadata = ForceRangeMessage(range)

    /**
     * Return the metadata that this accelerometer is set up with as a JSON string.
     */
    @get:Throws(JSONException::class)
    val metadataJson: String
        get() = metadata.toJson()
}
