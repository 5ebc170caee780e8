/*
 * Builds the JSON body of a session-created event, recording which options and listeners a
 * measurement session was started with. The constructor arguments are read once, while the object
 * is built, and put into a single JsonObject that toJson hands back. The license and user fields
 * are always written, and so are the two non-nullable listener flags. Each nullable option is
 * written only when it is non-null, so a missing key means that option was left unset.
 */
package com.elralor.sdk

import com.elralor.sdk.FormatUtils.toCamelCase
import com.elralor.sdk.api.images.DeviceOrientation
import com.elralor.sdk.api.license.LicenseDetails
import com.elralor.sdk.api.session.CameraLocation
import com.elralor.sdk.api.session.demographics.Sex
import com.elralor.sdk.api.session.user_info.UserInformation
import com.elralor.sdk.session.MeasurementMode

import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject

internal class SessionStartInfo(
    mode: MeasurementMode,
    information: UserInformation? = null,
    licenseDetails: LicenseDetails,
    detectionAlwaysOn: Boolean? = null,
    orientation: DeviceOrientation? = null,
    strictMeasurementGuidance: Boolean? = null,
    imageListener: Boolean? = null,
    vitalSignsListener: Boolean,
    sessionInfoListener: Boolean,
    ppgDeviceInfoListener: Boolean? = null,
    fallDetectionListener: Boolean? = null,
    location: CameraLocation? = null,
) : JsonSerializable {
    override fun getType() = SessionEventType.SESSION_CREATED

    private val payload: JsonObject = buildJsonObject {
        // Only a prefix of the license key and the presence of user details are reported.
        put("licenseKey", JsonPrimitive(licenseDetails.licenseKey.take(6)))
        // Sex counts as given only when it is set and not UNSPECIFIED, while age and weight count
        // as soon as they are non-null.
        put("sex", JsonPrimitive(information?.sex != null && information.sex != Sex.UNSPECIFIED))
        put("age", JsonPrimitive(information?.age != null))
        put("weight", JsonPrimitive(information?.weight != null))

        // The orientation name goes through toCamelCase, whereas the camera location below is only
        // lowercased, so the two enum values come out in different forms.
        orientation?.let { put("deviceOrientation", JsonPrimitive(it.name.toCamelCase())) }
        detectionAlwaysOn?.let { put("detectionAlwaysOn", JsonPrimitive(it)) }
        strictMeasurementGuidance?.let { put("strictMeasurementGuidance", JsonPrimitive(it)) }
        imageListener?.let { put("imageListener", JsonPrimitive(it)) }
        put("vitalSignsListener", JsonPrimitive(vitalSignsListener))
        put("sessionInfoListener", JsonPrimitive(sessionInfoListener))
        ppgDeviceInfoListener?.let { put("ppgDeviceInfoListener", JsonPrimitive(it)) }
        fallDetectionListener?.let { put("fallDetectionListener", JsonPrimitive(it)) }
        location?.let { put("cameraLocation",JsonPrimitive(it.name.lowercase())) }
    }

    /**
     * Every call returns the same object, built once at construction.
     */
    override fun toJson(): JsonObject = payload
}
