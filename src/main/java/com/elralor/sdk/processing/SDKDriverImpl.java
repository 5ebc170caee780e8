/*
 * Java side of a native signal-processing engine, addressed by a long handle. The constructor
 * calls native init with the sensor configs and user profile. Calls then pass through
 * startMeasurement, processFrame and registerListener for samples, pollMessage for messages, and
 * computeVitalSigns for results. A handle of 0 means the engine is gone: most calls then throw
 * INTERNAL 80001, while terminate and start2 just return.
 */
package com.elralor.sdk.processing;

import android.content.Context;
import android.graphics.Bitmap;

import com.elralor.sdk.CameraDefaults;
import com.elralor.sdk.CapabilityFlags;
import com.elralor.sdk.SampleSeries;
import com.elralor.sdk.SdkUtils;
import com.elralor.sdk.SessionParams;
import com.elralor.sdk.SignalProcessor;
import com.elralor.sdk.VitalSample;
import com.elralor.sdk.api.HealthMonitorException;
import com.elralor.sdk.api.session.user_info.UserInformation;
import com.elralor.sdk.api.vital_signs.VitalSignsResults;
import com.elralor.sdk.frames.camera.CameraConfig;
import com.elralor.sdk.logging.SessionFolder;
import com.elralor.sdk.ppg_data.AccelerometerConfig;
import com.elralor.sdk.ppg_data.GyroscopeConfig;
import com.elralor.sdk.ppg_data.ppg_device.PPGSensorConfig;
import com.elralor.sdk.session.EnabledVitalSigns;

import java.io.File;
import java.util.List;

/**
 * SDK driver implementation
 */
class SDKDriverImpl implements SignalProcessor {

    /**
     * Non-zero from init until terminate sets it back to 0.
     */
    private long handle;
    private final CapabilityFlags config;
    private final List cameraConfigs;
    private final List ppgSensorConfigs;
    private final List accelerometerConfigs;
    private final List gyroscopeConfigs;
    /**
     * "_" plus the session id, or empty for an empty id. It is given to native init and added to
     * every output folder name: session "abc" with camera id "0" gives folder "0_abc".
     */
    private final String suffix;

    @Override
    public void terminate() {
        // Zeroing the handle after the native terminate makes a second terminate a no-op and makes
        // later calls throw.
        if (handle == 0) {
            // already terminated
            return;
        }
        terminate(handle);
        handle = 0;
    }

    @Override
    public CoreProcessResult processFrame(VitalSample sample) {

        if (handle == 0) {
            throw new HealthMonitorException("INTERNAL", 80001);
        }

        // The resolution label is null when the sample has no payload.
        CameraDefaults payload = sample.getPayload();
        String resolution = payload != null ? payload.getLabel() : null;
        // The sample's value is passed as the frame timestamp, and its source supplies the bitmap
        // and rotation.
        return process(handle,
                sample.getLabel(),
                sample.getSource().getBitmap(),
                sample.getSource().getRotation(),
                sample.getValue(),
                resolution);
    }

    @Override
    public void registerListener(SampleSeries sampleSeries) {
        if (handle == 0) {
            throw new HealthMonitorException("INTERNAL", 80001);
        }
        // Passes a batch of sensor samples, a 2-D array plus one base timestamp, to the native
        // engine under the series label.
        process_ppg_data(handle,
                sampleSeries.getLabel(),
                sampleSeries.getValues(),
                sampleSeries.getBaseValue());
    }

    @Override
    public void startMeasurement(SessionParams sessionParams, long timestamp) {

        if (handle == 0) {
            throw new HealthMonitorException("INTERNAL", 80001);
        }

        // With no session folder the native side receives an empty output directory, and no
        // output folders are created.
        String outputDir = sessionParams.getFolder() != null ? sessionParams.getFolder().getMeasurementFolderName() : "";

        // Folders are created only when a capability flag is set and a session folder exists;
        // otherwise only the directory name above reaches the native side.
        if (config.hasAnyFlag() && sessionParams.getFolder() != null) {
            createOutputFolders(sessionParams.getFolder().getFullPath());
        }

        // Any non-zero status becomes an exception whose category comes from
        // SdkUtils.categoryName(status).
        int status = start(handle, outputDir, sessionParams.getVitalSigns().getEnabledVitalsSigns(),
                timestamp,
                sessionParams.getDeviceInfo().toJson(),
                sessionParams.getSettings().getFlags());
        if (status != 0) {
            throw new HealthMonitorException(SdkUtils.categoryName(status), status);
        }
    }

    @Override
    public VitalSignsResults computeVitalSigns(EnabledVitalSigns vitalSigns, String outputDir, long timestamp) {
        if (handle == 0) {
            throw new HealthMonitorException("INTERNAL", 80001);
        }
        // The native stop computes the vital signs enabled in the mask and returns them.
        return stop(handle, vitalSigns.getEnabledVitalsSigns(), outputDir, timestamp);
    }

    @Override
    public CoreMessage pollMessage() {
        if (handle == 0) {
            throw new HealthMonitorException("INTERNAL", 80001);
        }
        return poll_message(handle);
    }

    @Override
    public void start2() {
        // Unlike the other calls, a zero handle is ignored here. terminate_core leaves the handle
        // set, so terminate is still needed afterwards.
        if (handle == 0) {
            return;
        }
        terminate_core(handle);
    }

    /**
     * Missing user values reach this as -1 or -1.0. Sex and smoking status arrive as their enum
     * ordinals.
     */
    private static native long init(String suffix,
                                    long apiValidity,
                                    long licenseValidity,
                                    String version,
                                    String modelsDir,
                                    String rawMeasurementBufsetDir,
                                    String measurementFolder,
                                    CameraConfig[] images,
                                    PPGSensorConfig[] ppgsSensors,
                                    AccelerometerConfig[] accelerometerSensors,
                                    GyroscopeConfig[] gyroscopeSensors,
                                    int capabilities,
                                    int preset,
                                    int sex,
                                    double age,
                                    double weight,
                                    double height,
                                    int smokerStatus,
                                    boolean verbose,
                                    boolean consoleLogging);

    private static native void terminate(long handle);
    private static native void terminate_core(long handle);
    private static native CoreProcessResult process(long handle, String channelId, Bitmap bmp, int rotationOptions, double timestamp, String resolution);
    private static native void process_ppg_data(long handle, String channelId, double[][] samples, double timestamp);
    private static native int start(long handle, String outputDir, long enabledVitalSigns, long timestamp, String cameraInfo, long appliedSettings);
    private static native VitalSignsResults stop(long handle, long enabledVitalSigns, String outputDir, long timestamp);
    private static native CoreMessage poll_message(long handle);



    /**
     * Creates one folder per configured sensor under the measurement folder, in order: cameras,
     * PPG, gyroscope, accelerometer. mkdirs also returns false when the folder already exists, so
     * an existing folder throws RECORDER 5001 too. The first failure stops the loop and leaves
     * earlier folders in place.
     */
    private void createOutputFolders(String measurementFolder) {

        if (cameraConfigs != null) {
            for (CameraConfig imageConfig : (List<CameraConfig>)cameraConfigs) {
                File folder = new File(measurementFolder + File.separator + imageConfig.getCameraId() + suffix);
                if (!folder.mkdirs()) {
                    //ERROR: failed creating the measurement folder
                    throw new HealthMonitorException("RECORDER", 5001);
                }
            }
        }

        if (ppgSensorConfigs != null) {
            for (PPGSensorConfig ppgConfig : (List<PPGSensorConfig>)ppgSensorConfigs) {
                File folder = new File(measurementFolder + File.separator + ppgConfig.getID() + suffix);
                if (!folder.mkdirs()) {
                    //ERROR: failed creating the PPG signal measurement folder
                    throw new HealthMonitorException("RECORDER", 5001);
                }
            }
        }

        if (gyroscopeConfigs != null) {
            for (GyroscopeConfig gyroscopeConfig : (List<GyroscopeConfig>)gyroscopeConfigs) {
                File folder = new File(measurementFolder + File.separator + gyroscopeConfig.getID() + suffix);
                if (!folder.mkdirs()) {
                    //ERROR: failed creating the gyroscope measurement folder
                    throw new HealthMonitorException("RECORDER", 5001);
                }
            }
        }

        if (accelerometerConfigs != null) {
            for (AccelerometerConfig accelerometerConfig : (List<AccelerometerConfig>)accelerometerConfigs) {
                File folder = new File(measurementFolder + File.separator + accelerometerConfig.getID() + suffix);
                if (!folder.mkdirs()) {
                    //ERROR: failed creating the accelerometer measurement folder
                    throw new HealthMonitorException("RECORDER", 5001);
                }
            }
        }
    }

    /**
     * Here all four config lists must be non-null, since toArray is called on each, even though
     * createOutputFolders skips null lists.
     */
    SDKDriverImpl(String sessionId, Context context, long apiValidity, long licenseValidity, String sdkVer, String assetsDir,SessionFolder sessionFolder,
                   List camerasConfig,
                   List ppgsSensors,
                   List accelerometerSensors,
                   List gyroscopeSensors,
                   int preset, UserInformation user,
                   CapabilityFlags config, boolean verbose) {

        // NOTE: during processing enum values from the UserInformation Java object are interpreted as int

        this.suffix = sessionId.isEmpty() ? "" : ("_" + sessionId);
        this.config = config;
        this.cameraConfigs = camerasConfig;
        this.ppgSensorConfigs = ppgsSensors;
        this.accelerometerConfigs = accelerometerSensors;
        this.gyroscopeConfigs = gyroscopeSensors;

        // The app files directory is sent as the raw buffer directory. config.isEnabled() fills
        // the verbose argument and verbose fills consoleLogging. A null user, or any null field,
        // becomes -1: for example, with no age given, age is sent as -1.0.
        handle = init(suffix,
                apiValidity,
                licenseValidity,
                sdkVer,
                assetsDir,
                context.getFilesDir().getPath(),
                sessionFolder.getFullPath(),
                (CameraConfig[]) cameraConfigs.toArray(new CameraConfig[0]),
                (PPGSensorConfig[]) ppgSensorConfigs.toArray(new PPGSensorConfig[0]),
                (AccelerometerConfig[]) accelerometerConfigs.toArray(new AccelerometerConfig[0]),
                (GyroscopeConfig[]) gyroscopeConfigs.toArray(new GyroscopeConfig[0]),
                config.getFlags(),
                preset,
                user != null && user.getSex() != null ? user.getSex().ordinal() : -1,
                user != null && user.getAge() != null ? user.getAge().doubleValue() : -1.0,
                user != null && user.getWeight() != null ? user.getWeight().doubleValue() : -1.0,
                user != null && user.getHeight() != null ? user.getHeight().doubleValue() : -1.0,
                user != null && user.getSmokingStatus() != null ? user.getSmokingStatus().ordinal() : -1,
                config.isEnabled(),
                verbose);
    }
}
