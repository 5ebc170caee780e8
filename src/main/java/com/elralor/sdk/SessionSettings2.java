/*
 * Immutable bundle of per-session options: vital signs, device orientation, upload and recording
 * flags, start time, duration, session folder and a record-to-file flag. Values are stored exactly
 * as given, with no validation and no defaults.
 */
package com.elralor.sdk;

import com.elralor.sdk.api.images.DeviceOrientation;
import com.elralor.sdk.logging.SessionFolder;
import com.elralor.sdk.session.EnabledVitalSigns;

public class SessionSettings2 {

    private final long startTime;
    private final SessionFolder sessionFolder;
    private final long duration;
    private final boolean recordingEnabled;
    private final boolean uploadEnabled;
    private final DeviceOrientation deviceOrientation;
    private final EnabledVitalSigns enabledVitalSigns;
    /**
     * Kept separate from recordingEnabled; this class does not tie the two flags together.
     */
    private final boolean recordToFile;

    /**
     * Argument order differs from field order and puts several booleans and longs side by side:
     * uploadEnabled comes before recordingEnabled and startTime before duration, so swapped
     * arguments still compile; match callers by position with care.
     */
    public SessionSettings2(EnabledVitalSigns enabledVitalSigns,
                            DeviceOrientation deviceOrientation,
                            boolean uploadEnabled,
                            boolean recordingEnabled,
                            long startTime,
                            long duration,
                            SessionFolder sessionFolder,
                            boolean recordToFile
    ) {
        this.enabledVitalSigns = enabledVitalSigns;
        this.deviceOrientation = deviceOrientation;
        this.uploadEnabled = uploadEnabled;
        this.recordingEnabled = recordingEnabled;
        this.startTime = startTime;
        this.duration = duration;
        this.sessionFolder = sessionFolder;
        this.recordToFile = recordToFile;
    }

    public DeviceOrientation getDeviceOrientation() {
        return deviceOrientation;
    }

    public EnabledVitalSigns getEnabledVitalSigns() {
        return enabledVitalSigns;
    }

    public long getDuration() {
        return duration;
    }

    public long getStartTime () {
        return startTime;
    }

    public SessionFolder getSessionFolder() {
        return sessionFolder;
    }

    public boolean isRecordingEnabled() {
        return recordingEnabled;
    }

    public boolean isUploadEnabled() {
        return uploadEnabled;
    }

    public boolean isRecordToFile() {
        return recordToFile;
    }
}
