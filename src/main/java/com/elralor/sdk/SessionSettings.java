/*
 * Wraps one ParameterMap and exposes each option through a getter that reads one key with a
 * default. A missing key therefore gives false, null or 0 instead of failing. The two nested maps
 * are wrapped in fresh ParameterMaps on each call, and the processor keys are combined into one
 * CapabilityFlags.
 */
package com.elralor.sdk;

import java.util.Map;

/**
 * The session options a builder was given (its withOptions map), read by key with their defaults:
 * folder, analytics key, logging switches, recording, camera and PPG parameters.
 */
public class SessionSettings {
    private final ParameterMap options;

    public SessionSettings(ParameterMap options) {
        this.options = options;
    }

    /** Sub-folder of the app's files directory for this session; null means the directory itself. */
    public String getFolderName() {
        return options.get("folderName", null);
    }

    public String getAnalyticsKey() {
        return options.get("analyticsKey", null);
    }

    public ParameterMap getCameraParameters() {
        // Creates a new wrapper on every call. With no cameraParameters key, the ParameterMap
        // receives null; the same holds for ppgParameters below.
        return new ParameterMap(options.<Map>get("cameraParameters", null));
    }

    public ParameterMap getPpgParameters() {
        return new ParameterMap(options.<Map>get("ppgParameters", null));
    }

    public CapabilityFlags getProcessorSettings() {
        // Two keys make one value: processorFlags defaults to 0 and processorEnabled to false. An
        // empty option map therefore gives CapabilityFlags(0, false).
        return new CapabilityFlags(options.get("processorFlags", 0), options.get("processorEnabled", false));
    }

    public Integer getBatteryLevelThreshold() {
        // Null when the key is absent, so callers must handle an unset threshold.
        return options.get("batteryLevelThreshold", null);
    }

    public boolean isPowerSaveCheckDisabled() {
        // This switch and each boolean switch below is false when its key is absent.
        return options.get("powerSaveCheckDisabled", false);
    }

    public boolean isFrameMetadataEnabled() {
        return options.get("frameMetadata", false);
    }

    public boolean shouldLogSessionData() {
        return options.get("logSessionData", false);
    }

    public boolean isFullAnalysisEnabled() {
        return options.get("fullAnalysis", false);
    }

    public boolean isRecordingEnabled() {
        return options.get("recording", false);
    }

    public boolean isUploadEnabled() {
        return options.get("upload", false);
    }

    public boolean isMeasurementLoggingEnabled() {
        return options.get("measurementLogging", false);
    }

    public boolean isCsvLoggingEnabled() {
        return options.get("csvLogging", false);
    }

    public boolean isBatteryLoggingEnabled() {
        return options.get("batteryLogging", false);
    }

    public boolean isLogsEnabled() {
        return options.get("logs", false);
    }

    public boolean isFallDetectionLogEnabled() {
        return options.get("fallDetectionLog", false);
    }

    public String getSessionName() {
        return options.get("sessionName", null);
    }
}
