/*
 * Immutable bundle of per-session settings: the enabled vital signs, recording settings, start
 * time and duration in milliseconds, output folder, and flags for recording to file and for
 * upload. The constructor takes these in a different order from the field declarations, so callers
 * must follow its parameter order, with enabledVitalSigns before settings and recordToFile before
 * the two times.
 */
package com.elralor.sdk;

import com.elralor.sdk.logging.SessionFolder;
import com.elralor.sdk.session.EnabledVitalSigns;

public class SessionConfig {

    private final RecordingSettings settings;
    private final EnabledVitalSigns enabledVitalSigns;
    private final long startTimeMillis;
    private final long durationMillis;
    private final SessionFolder folder;
    private final boolean recordToFile;
    private final boolean uploadEnabled;

    public SessionConfig(EnabledVitalSigns enabledVitalSigns, RecordingSettings settings,
                         boolean recordToFile, long startTimeMillis, long durationMillis,
                         SessionFolder folder, boolean uploadEnabled) {
        this.enabledVitalSigns = enabledVitalSigns;
        this.settings = settings;
        this.recordToFile = recordToFile;
        this.startTimeMillis = startTimeMillis;
        this.durationMillis = durationMillis;
        this.folder = folder;
        this.uploadEnabled = uploadEnabled;
    }

    public RecordingSettings getSettings() {
        return settings;
    }

    public EnabledVitalSigns getEnabledVitalSigns() {
        return enabledVitalSigns;
    }

    public long getDurationMillis() {
        return durationMillis;
    }

    public long getStartTimeMillis() {
        return startTimeMillis;
    }

    public SessionFolder getFolder() {
        return folder;
    }

    /**
     * Returns the recordToFile constructor argument under a different name.
     */
    public boolean isRecordingEnabled() {
        return recordToFile;
    }

    public boolean isUploadEnabled() {
        return uploadEnabled;
    }

}
