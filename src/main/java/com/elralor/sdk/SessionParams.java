/*
 * Immutable bundle of what a measurement session needs: folder, enabled vital signs, device time
 * info, session id and recording settings. The four-argument constructor fills settings with a new
 * default RecordingSettings, and no argument is checked for null.
 */
package com.elralor.sdk;

import com.elralor.sdk.internal.MeasurementFolder;
import com.elralor.sdk.session.EnabledVitalSigns;

public class SessionParams {
    private final MeasurementFolder folder;
    private final RecordingSettings settings;
    private final EnabledVitalSigns vitalSigns;
    private final DeviceTimeInfo deviceInfo;
    private final String sessionId;

    /**
     * Delegates to the full constructor so every instance has settings even when the caller
     * supplies none.
     */
    public SessionParams(MeasurementFolder folder, EnabledVitalSigns vitalSigns, DeviceTimeInfo deviceInfo, String sessionId) {
        this(folder, vitalSigns, deviceInfo, sessionId, new RecordingSettings());
    }

    public SessionParams(MeasurementFolder folder, EnabledVitalSigns vitalSigns, DeviceTimeInfo deviceInfo, String sessionId, RecordingSettings settings) {
        this.folder = folder;
        this.vitalSigns = vitalSigns;
        this.deviceInfo = deviceInfo;
        this.sessionId = sessionId;
        this.settings = settings;
    }

    public RecordingSettings getSettings() {
        return settings;
    }

    public EnabledVitalSigns getVitalSigns() {
        return vitalSigns;
    }

    public MeasurementFolder getFolder() {
        return folder;
    }

    public DeviceTimeInfo getDeviceInfo() {
        return deviceInfo;
    }

    public String getSessionId() {
        return sessionId;
    }
}
