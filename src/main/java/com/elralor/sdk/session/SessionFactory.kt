/*
 * Builds a face measurement session while holding SessionUtils.lock. The steps run in order:
 * precondition checks, settings from the builder options, the session folder, the camera pipeline,
 * the license driver and runner, the signal processor, an optional analytics listener, callbacks
 * and the device checker, then a developer or PPG session. The lock is held from the registry
 * check through registerSession, so two concurrent openFaceSession calls cannot both see no live
 * session and both register one. The camera pipeline is built first because the processor needs
 * the controller's camera config.
 */
package com.elralor.sdk.session

import com.elralor.sdk.CameraController
import com.elralor.sdk.ProcessorFactory2
import com.elralor.sdk.CameraSourceFactory
import com.elralor.sdk.DeviceOrientationSensor
import com.elralor.sdk.FlagDurationTable
import com.elralor.sdk.LicenseSource
import com.elralor.sdk.ParameterMap
import com.elralor.sdk.ProcessorFactory
import com.elralor.sdk.SessionEventListener
import com.elralor.sdk.SessionRecorderFactory
import com.elralor.sdk.SessionRunner
import com.elralor.sdk.SessionRunnerFactory
import com.elralor.sdk.SessionSettings
import com.elralor.sdk.SessionSettings2
import com.elralor.sdk.SessionStartInfo
import com.elralor.sdk.SignalProcessor
import com.elralor.sdk.TimestampAdjuster
import com.elralor.sdk.AnalyticsApiFactory
import com.elralor.sdk.api.HealthMonitorException
import com.elralor.sdk.api.images.DeviceOrientation
import com.elralor.sdk.api.session.Session
import com.elralor.sdk.api.session.user_info.UserInformation
import com.elralor.sdk.frames.camera.CameraConfig
import com.elralor.sdk.license.LicenseDriverFactory
import com.elralor.sdk.logging.SessionFolder
import com.elralor.sdk.preprocessing.FrameProcessorFactory
import com.elralor.sdk.processing.SDKDriverFactory
import java.util.UUID

/**
 * Factory for creating [Session] instances.
 *
 * Handles validation, dependency assembly, and session registration.
 */
internal object SessionFactory {

    /** Create a face-detection session. */
    @JvmStatic
    fun openFaceSession(sessionBuilder: FaceSessionBuilder): Session = synchronized(SessionUtils.lock) {
        // A null builder orientation becomes PORTRAIT here, so SessionSettings2, the frame
        // processor and the start event all get a non-null value on this path.
        val orientation = sessionBuilder.deviceOrientation ?: DeviceOrientation.PORTRAIT
        SessionUtils.validateUserInformation(sessionBuilder.userInformation)
        createSession(
            sessionBuilder,
            orientation,
            sessionBuilder.userInformation,
            sessionBuilder.isDetectionAlwaysOn,
            FlagDurationTable(),
        )
    }


    /**
     * Assemble and return a [Session] from a [SessionBuilder].
     *
     * @param builder          validated builder holding all parameters
     * @param orientation      device orientation for image processing (PORTRAIT is used for the camera when null)
     * @param information      user demographics (may be null)
     * @param detectionAlwaysOn  whether detection stays on
     * @param timestampAdjuster   passed to the processor factory
     */
    private fun createSession(
        builder: SessionBuilder,
        orientation: DeviceOrientation?,
        information: UserInformation?,
        detectionAlwaysOn: Boolean,
        timestampAdjuster: TimestampAdjuster,
    ): Session {
        // Both checks throw HealthMonitorException with category INITIALIZATION before anything is
        // allocated. The second blocks creation while any registered session has not terminated,
        // so a new session starts only after every earlier one has ended.
        if (!SessionUtils.nativeLoaded) throw HealthMonitorException("INITIALIZATION", 7006)
        if (!SessionRegistry.allSessionsTerminated()) throw HealthMonitorException("INITIALIZATION", 7009)

        SessionUtils.validateLicense(builder.licenseDetails)

        val options = builder.options
        // The options map is wrapped once and read through SessionSettings for the folder name,
        // camera parameters, processor settings, analytics key, battery threshold and logging
        // flags used below.
        val params = ParameterMap(options)
        val settings = SessionSettings(params)

        // create the session folder
        val folder = SessionUtils.createSessionFolder(builder.context, settings.getFolderName())
        val isFingerSession = builder.measurementMode == MeasurementMode.FINGER
        val controller = createCameraPipeline(builder, orientation, isFingerSession, settings.getCameraParameters())


        // create processor
        val driver = LicenseDriverFactory.createDriver(builder.context, builder.licenseDetails, folder)
        val runner: SessionRunner = SessionRunnerFactory.create(driver)

        val cameraLayout = controller.cameraConfig
        // The driver and folder are asserted non-null here, so a null from either factory ends
        // creation with a NullPointerException after the camera pipeline and runner already exist.
        val processor = createProcessor(builder, driver!!, cameraLayout, folder!!, settings, information)
        // openFaceSession passes a new FlagDurationTable as the timestamp adjuster, so no adjuster
        // state carries over between sessions.
        val processor2 = ProcessorFactory.create(ProcessorFactory.ProcessorType.VITAL_SIGNS, processor, timestampAdjuster)

        val measurementMode = builder.measurementMode


        val analyticsKey = settings.getAnalyticsKey()
        // The listener exists only when analytics is enabled and a key is set. Each session gets a
        // new random UUID string, and a null listener skips the start event below.
        val eventListener: SessionEventListener? = if (builder.isAnalyticsEnabled && analyticsKey != null) {
            AnalyticsApiFactory.create(
                builder.context, analyticsKey, UUID.randomUUID().toString(), measurementMode
            )
        } else {
            null
        }


        // The development listener is read from the options with a nullable cast, so a missing
        // entry gives null while a value of another type throws ClassCastException.
        val callbackProvider = ListenerFactory.buildCallbacks(
            builder.context, measurementMode, builder.sessionInfoListener, builder.vitalSignsListener,
            builder.imageListener, null, builder.options["developmentListener"] as DevelopmentListener?, null, settings, eventListener, SessionUtils.is_dev_mode()
        )

        //recorder for session recording
        val recorder = SessionRecorderFactory.buildDeviceChecker(builder.context, settings.getBatteryLevelThreshold(), settings.isPowerSaveCheckDisabled())
        // Dev mode takes frame metadata, data logging and the folder from settings, with 0L and
        // Long.MAX_VALUE. PpgSession gets fixed 20L and 180L, with metadata and logging off and no
        // folder.
        val session = if (SessionUtils.is_dev_mode()) {
            // Only finger sessions hand the controller over as the finger light driver; face
            // sessions pass null.
            val fingerLightDriver = if (isFingerSession) controller else null
            val vitalSigns = SessionUtils.enabledVitalSignsFor(measurementMode)
            val enableFrameMetadata = settings.isFrameMetadataEnabled()
            val shouldLogSessionData = settings.shouldLogSessionData()
            val sessionSettings = SessionSettings2(vitalSigns, orientation, detectionAlwaysOn, enableFrameMetadata, 0L, Long.MAX_VALUE, folder, shouldLogSessionData)
            DeveloperSessionImpl(controller, processor2, runner, callbackProvider, recorder, fingerLightDriver, sessionSettings)
        } else {
            val fingerLightDriver = if (isFingerSession) controller else null
            val vitalSigns = SessionUtils.enabledVitalSignsFor(measurementMode)
            val sessionSettings = SessionSettings2(vitalSigns, orientation, detectionAlwaysOn, false, 20L, 180L, null, false)
            PpgSession(controller, processor2, runner, callbackProvider, recorder, fingerLightDriver, sessionSettings)
        }


        // Registration comes before the analytics event, so the next creation's
        // allSessionsTerminated check sees this session even if onEvent throws.
        SessionRegistry.registerSession(session)

        // User information is sent only when the builder is a FaceSessionBuilder. measurementMode
        // and licenseDetails are asserted non-null, and each listener is reported only as present
        // or absent.
        if (eventListener != null) {
            // here we send the analytics about state for the current session
            eventListener.onEvent(
                SessionStartInfo(
                    builder.measurementMode!!,
                    builder.let { b -> (b as? FaceSessionBuilder)?.userInformation },
                    builder.licenseDetails!!,
                    detectionAlwaysOn,
                    orientation,
                    builder.isStrictMeasurementGuidance,
                    builder.imageListener != null,
                    vitalSignsListener = builder.vitalSignsListener != null,
                    sessionInfoListener = builder.sessionInfoListener != null,
                    location = builder.cameraLocation
                )
            )
        }

        return session
    }

    /** Wire the SDK signal processor from builder context, license driver, and camera output shape. */
    private fun createProcessor(
        builder: SessionBuilder,
        driver: LicenseSource,
        layout: CameraConfig,
        folder: SessionFolder,
        s: SessionSettings,
        information: UserInformation?,
    ): SignalProcessor {

        val configs: MutableList<CameraConfig> = ArrayList()
        configs.add(layout)
        // Each call allocates new empty lists, so these collections are not shared with any
        // earlier session created here.
        val flagHold = ArrayList<Any?>()
        val rrIntervals = ArrayList<Any>()
        val afibPredictions = ArrayList<Any>()
        // The driver also gets the processor settings from SessionSettings, SessionUtils.loadTime
        // and the builder's strict-guidance flag.
        return SDKDriverFactory.create(
            "",
            builder.context,
            driver,
            configs,
            flagHold,
            rrIntervals,
            afibPredictions,
            folder,
            s.getProcessorSettings(),
            information,
            SessionUtils.loadTime,
            builder.isStrictMeasurementGuidance
        )
    }

    /**
     * One DeviceOrientationSensor is shared by the camera source and the frame processor. The
     * source gets PORTRAIT for a null orientation, but the frame processor gets the raw value. The
     * frame processor is built second because it needs cameraSource.cameraId.
     */
    private fun createCameraPipeline(
        builder: SessionBuilder,
        orientation: DeviceOrientation?,
        isFingerSession: Boolean,
        parameters: ParameterMap
    ): CameraController {
        val orientationSensor = DeviceOrientationSensor(builder.context)
        val cameraSource = CameraSourceFactory.createFrameSource(
            builder.context,
            builder.cameraLocation,
            builder.cameraSettings,
            isFingerSession,
            orientationSensor,
            orientation ?: DeviceOrientation.PORTRAIT,
            builder.measurementMode,
            parameters
        )
        val frameProcessor = FrameProcessorFactory.create(
            orientationSensor,
            orientation,
            builder.cameraLocation,
            builder.cameraSettings,
            cameraSource.cameraId
        )
        return ProcessorFactory2.create(cameraSource, frameProcessor)
    }
}
