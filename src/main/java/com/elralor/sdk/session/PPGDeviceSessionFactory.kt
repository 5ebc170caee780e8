/*
 * Builds a Session for a Polar PPG device from a PolarSessionBuilder, holding a shared lock for
 * the whole build. createSession first checks the native library, live sessions, device
 * permissions and license. It then derives settings and a folder, assembles the device, driver,
 * runner, processor, callback and recorder chains, and picks the session class. The helpers wrap
 * the builder's single sensor configs into the lists and connections the lower factories take, and
 * registration comes last.
 */
package com.elralor.sdk.session

import com.elralor.sdk.ParameterMap
import com.elralor.sdk.PpgDeviceControl
import com.elralor.sdk.PpgDeviceControllerFactory
import com.elralor.sdk.ProcessorFactory
import com.elralor.sdk.SessionConfig
import com.elralor.sdk.SessionRecorderFactory
import com.elralor.sdk.SessionRunnerFactory
import com.elralor.sdk.SessionSettings
import com.elralor.sdk.SessionStartInfo
import com.elralor.sdk.SignalProcessor
import com.elralor.sdk.LicenseSource
import com.elralor.sdk.FlagDurationTable
import com.elralor.sdk.DevicePermissions
import com.elralor.sdk.AnalyticsApiFactory
import com.elralor.sdk.license.LicenseDriverFactory
import com.elralor.sdk.logging.SessionFolder
import com.elralor.sdk.ppg_data.AccelerometerConfig
import com.elralor.sdk.ppg_data.GyroscopeConfig
import com.elralor.sdk.ppg_data.ppg_device.PPGDeviceSensorFactory
import com.elralor.sdk.ppg_data.ppg_device.PPGSensorConfig
import com.elralor.sdk.processing.SDKDriverFactory
import com.elralor.sdk.api.HealthMonitorException
import com.elralor.sdk.api.session.Session
import com.elralor.sdk.api.session.user_info.UserInformation
import com.velvotro.androidcommunications.api.ble.exceptions.BleNotAvailableInDevice
import com.velvotro.sdk.api.errors.PolarBleSdkInstanceException

import java.util.ArrayList
import java.util.UUID

import kotlin.jvm.JvmStatic

internal object PPGDeviceSessionFactory {

    /**
     * Create a `PPGDeviceSession`. Will automatically create PPG devices, signal processors,
     * and session runners.
     *
     * @return a `Session` object that can be used to control the operation of the SDK
     * @throws HealthMonitorException if the native library was not loaded, a session is already running, or device permissions are missing
     */
    @JvmStatic
    @Throws(BleNotAvailableInDevice::class, PolarBleSdkInstanceException::class)
    fun createPolarSession(sessionBuilder: PolarSessionBuilder): Session {
        // Holding SessionUtils.lock across the whole build makes the no-live-session check and the
        // final registration one step for concurrent createPolarSession calls, so two builders
        // cannot both pass the check.
        synchronized(SessionUtils.lock) {
            SessionUtils.validateUserInformation(sessionBuilder.userInformation)
            return createSession(
                builder = sessionBuilder,
                id = sessionBuilder.polarDeviceID,
                demographic = sessionBuilder.userInformation
            )
        }
    }

    @Throws(BleNotAvailableInDevice::class, PolarBleSdkInstanceException::class)
    private fun createSession(
        builder: PolarSessionBuilder,
        id: String,
        demographic: UserInformation?
    ): Session {
        // takeIf yields the non-null false value only when the native library is not loaded, so
        // let runs and throws; when it is loaded, takeIf gives null and the let is skipped.
        SessionUtils.nativeLoaded.takeIf { !it }?.let {
            throw HealthMonitorException("INITIALIZATION", 7006)
        }

        // Only one session may exist at a time: any registered session that has not terminated
        // blocks the build.
        if (!SessionRegistry.allSessionsTerminated()) {
            throw HealthMonitorException("INITIALIZATION", 7009)
        }

        // Readiness is checked before permissions, and a missing permission ends the build with a
        // DEVICE error before the license, settings or folder are touched.
        DevicePermissions.checkDeviceReady(builder.context)
        if(!DevicePermissions.hasRequiredPermissions(builder.context)){
            throw HealthMonitorException("DEVICE", 20)
        }

        // The license is validated before settings are parsed or the session folder is requested.
        SessionUtils.validateLicense(builder.licenseDetails)
        // Every later setting, including folder name, PPG parameters, analytics key and battery
        // threshold, is read from this one SessionSettings built from the builder's options map.
        val settings = SessionSettings(ParameterMap(builder.options))

        val folder = SessionUtils.createSessionFolder(builder.context, settings.getFolderName())
        // Either a fall detection listener or full analysis enables frames on the device and
        // creates the fall detection chain; with neither, only the vital signs processor exists.
        val listenFallDetection = builder.fallDetectionListener != null
        val fullAnalysis = settings.isFullAnalysisEnabled()

        val ppgDeviceChain = createPpgDataSource(
            builder = builder,
            id, settings.getPpgParameters(), listenFallDetection || fullAnalysis)

        // One license driver is shared by the session runner and both processors, and it receives
        // the same folder they do.
        var driverSource = LicenseDriverFactory.createDriver(
            builder.context, builder.licenseDetails, folder
        )

        val sessionRunnerChain = SessionRunnerFactory.create(driverSource)

        // The vital signs processor gets a FlagDurationTable while the fall detection one gets
        // null; both come from createProcessor with the same device configs, folder, settings and
        // demographic.
        val processingChain = ProcessorFactory.create(
            ProcessorFactory.ProcessorType.VITAL_SIGNS,
            createProcessor(
                name = "vital_signs",
                builder = builder,
                driver = driverSource,
                ppgConfig = ppgDeviceChain.ppgSensorConfig,
                accelerometerSensorConfig = ppgDeviceChain.accelerometerConfig,
                gyroscopeConfig = ppgDeviceChain.gyroscopeConfig,
                folder = folder,
                settings = settings,
                demographic = demographic
            ),
            FlagDurationTable()
        )
        val fallDetectionChain = if (listenFallDetection || fullAnalysis) {
            ProcessorFactory.create(
                ProcessorFactory.ProcessorType.FALL_DETECTION,
                createProcessor(
                    name = "fall_detection",
                    builder = builder,
                    driver = driverSource,
                    ppgConfig = ppgDeviceChain.ppgSensorConfig,
                    accelerometerSensorConfig = ppgDeviceChain.accelerometerConfig,
                    gyroscopeConfig = ppgDeviceChain.gyroscopeConfig,
                    folder = folder,
                    settings = settings,
                    demographic = demographic
                ),
                null
            )
        }
        else {
            null
        }

        val analyticsKey = settings.getAnalyticsKey()
        // Analytics exists only when the builder enabled it and settings supply a key, so a
        // missing key turns it off even after withAnalytics(). Each session gets a fresh random
        // UUID.
        var analytics = if (builder.isAnalyticsEnabled && analyticsKey != null) {
            AnalyticsApiFactory.create(
                builder.context,
                analyticsKey,
                UUID.randomUUID().toString(),
                MeasurementMode.PPG_DEVICE
            )
        }
        else {
            null
        }

        // The third listener slot is null here, and a value under "developmentListener" in options
        // that is not a DevelopmentListener becomes null through the safe cast.
        val callbackChain = ListenerFactory.buildCallbacks(
            builder.context,
            builder.measurementMode,
            builder.sessionInfoListener,
            builder.vitalSignsListener,
            null,
            builder.ppgDeviceInfoListener,
            builder.options["developmentListener"] as? DevelopmentListener,
            builder.fallDetectionListener,
            settings,
            analytics,
            SessionUtils.is_dev_mode()
        )

        val recorderChain = SessionRecorderFactory.buildDeviceChecker(
            builder.context,
            settings.getBatteryLevelThreshold(),
            settings.isPowerSaveCheckDisabled()
        )

        // Dev mode honours the recording and upload settings, passes the folder and uses 0 and
        // Long.MAX_VALUE as the fourth and fifth config values. Otherwise recording and upload are
        // off, no folder is given and those values are 20 and 180.
        val session: Session = if (SessionUtils.is_dev_mode()) {
            MeasurementErrorFilteringSession(
                ppgDeviceChain,
                processingChain,
                fallDetectionChain,
                sessionRunnerChain,
                callbackChain,
                recorderChain,
                SessionConfig(
                    SessionUtils.enabledVitalSignsFor(builder.measurementMode),
                    SessionUtils.buildFlags(listenFallDetection, fullAnalysis),
                    settings.isRecordingEnabled(),
                    0L,
                    Long.MAX_VALUE,
                    folder,
                    settings.isUploadEnabled(),
                ),
                fullAnalysis
            )
        } else {
            PlainSession(
                ppgDeviceChain,
                processingChain,
                fallDetectionChain,
                sessionRunnerChain,
                callbackChain,
                recorderChain,
                SessionConfig(
                    SessionUtils.enabledVitalSignsFor(builder.measurementMode),
                    SessionUtils.buildFlags(listenFallDetection, fullAnalysis),
                    false,
                    20L,
                    180L,
                    null,
                    false,
                ),
                fullAnalysis
            )
        }

        if (analytics != null) {
            analytics.onEvent(SessionStartInfo(
                mode = MeasurementMode.PPG_DEVICE,
                information = demographic,
                licenseDetails = builder.licenseDetails,
                vitalSignsListener = builder.vitalSignsListener != null,
                sessionInfoListener = builder.sessionInfoListener != null,
                ppgDeviceInfoListener = builder.ppgDeviceInfoListener != null,
                fallDetectionListener = listenFallDetection
            ))
        }
        // Registering last means a build that throws earlier leaves the registry untouched, and
        // the next build's registry check sees this session.
        SessionRegistry.registerSession(session)
        return session
    }

    /**
     * Wraps the single PPG config, plus the accelerometer and gyroscope configs when present, into
     * lists for SDKDriverFactory. A null sensor config yields an empty list, and the radar list is
     * always empty.
     */
    private fun createProcessor(
        name: String,
        builder: PolarSessionBuilder,
        driver: LicenseSource,
        ppgConfig: PPGSensorConfig,
        accelerometerSensorConfig: AccelerometerConfig?,
        gyroscopeConfig: GyroscopeConfig?,
        folder: SessionFolder,
        settings: SessionSettings,
        demographic: UserInformation?
    ): SignalProcessor {
        val ppgConfigs = ArrayList<PPGSensorConfig>()
        ppgConfigs.add(ppgConfig)

        val accelerometerConfigs = ArrayList<AccelerometerConfig>()
        val gyroscopeConfigs = ArrayList<GyroscopeConfig>()

        if (accelerometerSensorConfig != null) {
            accelerometerConfigs.add(accelerometerSensorConfig)
        }

        if (gyroscopeConfig != null) {
            gyroscopeConfigs.add(gyroscopeConfig)
        }

        // Arguments: name, context, source, radar configs, PPG configs, accelerometer configs,
        // gyroscope configs, folder, processor settings, demographic, load time, init native
        val processor = SDKDriverFactory.create(
            name,
            builder.context,
            driver,
            ArrayList<Any>(),
            ppgConfigs,
            accelerometerConfigs,
            gyroscopeConfigs,
            folder,
            settings.getProcessorSettings(),
            demographic,
            SessionUtils.loadTime,
            true
        )
        return processor
    }

    /**
     * The device type comes from the builder, which is always POLAR for PolarSessionBuilder, so
     * createConnection here yields a PolarPPGDevice rather than null; useFrames is the
     * fall-detection-or-full-analysis flag.
     */
    @Throws(BleNotAvailableInDevice::class, PolarBleSdkInstanceException::class)
    private fun createPpgDataSource(
        builder: PolarSessionBuilder,
        id: String,
        parameters: ParameterMap,
        useFrames: Boolean
    ): PpgDeviceControl {
        return PpgDeviceControllerFactory.create(
            PPGDeviceSensorFactory.createConnection(
                context = builder.context,
                type = builder.ppgDeviceType,
                deviceID = id,
                parameters = parameters,
                useFrames = useFrames
            )
        )
    }
}
