/*
 * Collects the settings for a Polar PPG session through chained with* calls and hands itself to
 * PPGDeviceSessionFactory.createPolarSession when build is called. Listeners, user information,
 * analytics and options change only through these methods, while device type and measurement mode
 * are fixed. build must come last, since it is the only place licenseDetails is set and the
 * factory reads every property from this builder.
 */
package com.elralor.sdk.session

import android.content.Context

import com.elralor.sdk.LibraryAvailability
import com.elralor.sdk.api.HealthMonitorException
import com.elralor.sdk.api.fall_detection.FallDetectionListener
import com.elralor.sdk.api.license.LicenseDetails
import com.elralor.sdk.api.session.Session
import com.elralor.sdk.api.session.SessionInfoListener
import com.elralor.sdk.api.session.demographics.SubjectDemographic
import com.elralor.sdk.api.session.ppg_device.PPGDeviceInfoListener
import com.elralor.sdk.api.session.user_info.UserInformation
import com.elralor.sdk.api.vital_signs.VitalSignsListener
import com.elralor.sdk.ppg_data.ppg_device.PPGDeviceType
import com.velvotro.androidcommunications.api.ble.exceptions.BleNotAvailableInDevice
import com.velvotro.sdk.api.errors.PolarBleSdkInstanceException

class PolarSessionBuilder(
    val context: Context,
    val polarDeviceID: String
) {

    var sessionInfoListener: SessionInfoListener? = null
        private set

    var vitalSignsListener: VitalSignsListener? = null
        private set

    val measurementMode = MeasurementMode.PPG_DEVICE
    val ppgDeviceType = PPGDeviceType.POLAR
    var ppgDeviceInfoListener: PPGDeviceInfoListener? = null
        private set

    /**
     * Being lateinit, reading licenseDetails before build() has stored it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var licenseDetails: LicenseDetails
        private set

    var userInformation: UserInformation? = null
        private set

    /**
     * Computed on each read from userInformation, and null whenever userInformation is null.
     */
    @Deprecated(message = "Use userInformation instead", replaceWith = ReplaceWith(expression = "userInformation"))
    val subjectDemographic: SubjectDemographic?
        get() = userInformation?.let { SubjectDemographic(it.sex, it.age, it.weight, it.height) }

    /**
     * A non-null listener also makes the factory enable device frames and create the fall
     * detection processor.
     */
    var fallDetectionListener: FallDetectionListener? = null
        private set

    var isAnalyticsEnabled: Boolean = false
        private set

    var options: Map<String, Any> = mapOf()
        private set

    /**
     * Availability is checked here, so a missing analytics library fails at configuration time
     * rather than at build.
     */
    fun withAnalytics(): PolarSessionBuilder {
        if(!LibraryAvailability.isAnalyticsAvailable()){
            throw HealthMonitorException("INITIALIZATION", 7011)
        }
        isAnalyticsEnabled = true
        return this
    }

    /**
     * Set the listener for fall detection events.
     *
     * @param fallDetectionListener a listener that will be called for each fall event
     */
    fun withFallDetectionListener(
        fallDetectionListener: FallDetectionListener?
    ): PolarSessionBuilder {
        this.fallDetectionListener = fallDetectionListener
        return this
    }

    @Deprecated(message = "Use withUserInformation() instead", replaceWith = ReplaceWith(expression = "withUserInformation()"))
    fun withSubjectDemographic(subjectDemographics: SubjectDemographic?): PolarSessionBuilder {
        // A null argument leaves any earlier userInformation unchanged, unlike
        // withUserInformation(null), which clears it; the fifth UserInformation field is always
        // null here.
        subjectDemographics?.let {
            userInformation = UserInformation(
                sex = subjectDemographics.sex,
                age = subjectDemographics.age,
                weight = subjectDemographics.weight,
                height =subjectDemographics.height,
                null)
        }
        return this
    }

    fun withUserInformation(userInformation: UserInformation?): PolarSessionBuilder {
        this.userInformation = userInformation
        return this
    }

    fun withSessionInfoListener(sessionInfoListener: SessionInfoListener?): PolarSessionBuilder {
        this.sessionInfoListener = sessionInfoListener
        return this
    }

    fun withPPGDeviceInfoListener(ppgDeviceInfoListener: PPGDeviceInfoListener?): PolarSessionBuilder {
        this.ppgDeviceInfoListener = ppgDeviceInfoListener
        return this
    }

    fun withVitalSignsListener(vitalSignsListener: VitalSignsListener?): PolarSessionBuilder {
        this.vitalSignsListener = vitalSignsListener
        return this
    }

    /**
     * Null keeps the current map, which starts empty; a non-null map replaces it whole rather than
     * merging.
     */
    fun withOptions(options: Map<String, Any>?): PolarSessionBuilder {
        options ?: let {
            return this
        }
        this.options = options
        return this
    }

    /**
     * Create a `PolarSession`. Will automatically create polar devices, signal processors,
     * and session runners. Essentially just a wrapper for
     * [PPGDeviceSessionFactory.createPolarSession].
     *
     * @return a `Session` object that can be used to control the operation of the SDK
     * @throws HealthMonitorException if the native library was not loaded or a session is already running
     */
    @Throws(BleNotAvailableInDevice::class, PolarBleSdkInstanceException::class)
    fun build(licenseDetails: LicenseDetails): Session {
        // The Polar availability check runs before licenseDetails is stored, so a failed build
        // leaves it uninitialized unless an earlier build set it.
        if(!LibraryAvailability.isPolarAvailable()){
            throw HealthMonitorException("INITIALIZATION", 7010)
        }
        // Must be set before delegating, since createSession reads builder.licenseDetails for
        // validation, the driver and the analytics start event.
        this.licenseDetails = licenseDetails
        return PPGDeviceSessionFactory.createPolarSession(this)
    }
}
