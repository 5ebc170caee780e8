/*
 * Holds the settings shared by all session builders. Fluent with-methods each return the builder,
 * and getters let a factory read the settings back. Subclasses fix the measurement mode and the
 * strict-guidance default in their constructor and implement build, which receives the license
 * details. Fields start as null or false, except the options map, which starts empty, and the
 * camera location, which follows the mode.
 */
package com.elralor.sdk.session;

import android.content.Context;

import com.elralor.sdk.LibraryAvailability;
import com.elralor.sdk.api.HealthMonitorException;
import com.elralor.sdk.api.images.ImageListener;
import com.elralor.sdk.api.license.LicenseDetails;
import com.elralor.sdk.api.session.CameraLocation;
import com.elralor.sdk.api.session.Session;
import com.elralor.sdk.api.session.SessionInfoListener;
import com.elralor.sdk.api.session.camera_settings.CameraSettings;
import com.elralor.sdk.api.vital_signs.VitalSignsListener;

import java.util.HashMap;
import java.util.Map;

@SuppressWarnings({"UnusedReturnValue"})
public abstract class SessionBuilder {
    private CameraLocation cameraLocation;
    private CameraSettings cameraSettings;
    private final Context context;
    private boolean analyticsEnabled;
    private ImageListener imageListener;
    private final MeasurementMode measurementMode;
    // Starts as an empty map and is only ever replaced by a non-null one, so getOptions never
    // returns null.
    private Map options = new HashMap<>();
    protected LicenseDetails licenseDetails;
    private SessionInfoListener sessionInfoListener;
    protected boolean strictMeasurementGuidance;
    private VitalSignsListener vitalSignsListener;

    protected SessionBuilder(Context context, MeasurementMode measurementMode, boolean strictMeasurementGuidance) {
        this.context = context;
        this.measurementMode = measurementMode;
        this.strictMeasurementGuidance = strictMeasurementGuidance;
        // FACE defaults to the front camera; FINGER and PPG_DEVICE default to the back camera.
        // withCameraLocation can override this later.
        this.cameraLocation = measurementMode == MeasurementMode.FACE ? CameraLocation.FRONT : CameraLocation.BACK;
    }

    public abstract Session build(LicenseDetails licenseDetails);

    public CameraLocation getCameraLocation() {
        return this.cameraLocation;
    }

    public CameraSettings getCameraSettings() {
        return this.cameraSettings;
    }

    public  Context getContext() { return this.context; }

    public ImageListener getImageListener() {
        return this.imageListener;
    }

    public LicenseDetails getLicenseDetails() {
        return this.licenseDetails;
    }

    public MeasurementMode getMeasurementMode() {
        return this.measurementMode;
    }

    public Map<String, Object> getOptions() {
        // Returns the stored map itself, not a copy. A map passed to withOptions is therefore
        // shared, and changes made through either reference are visible through both.
        return this.options;
    }

    public SessionInfoListener getSessionInfoListener() {
        return sessionInfoListener;
    }

    public VitalSignsListener getVitalSignsListener() {
        return vitalSignsListener;
    }

    public boolean isAnalyticsEnabled() { return this.analyticsEnabled; }

    public boolean isStrictMeasurementGuidance() {
        return this.strictMeasurementGuidance;
    }

    public SessionBuilder withAnalytics() {
        // Analytics can be turned on only when the library reports it available. Otherwise this
        // throws at configuration time, before build is called.
        if (LibraryAvailability.isAnalyticsAvailable()) {
            this.analyticsEnabled = true;
        }
        else {
            throw new HealthMonitorException("INITIALIZATION", 7011);
        }
        return this;
    }

    public SessionBuilder withCameraLocation(CameraLocation cameraLocation) {
        this.cameraLocation = cameraLocation;
        return this;
    }

    public SessionBuilder withCameraSettings(CameraSettings cameraSettings) {
        this.cameraSettings = cameraSettings;
        return this;
    }

    public SessionBuilder withImageListener(ImageListener imageListener) {
        this.imageListener = imageListener;
        return this;
    }

    public SessionBuilder withOptions(Map<String, Object> options) {
        // A null map is ignored and the current map is kept. A non-null map replaces the current
        // one; it is not merged into it.
        if (options != null) {
            this.options = options;
        }
        return this;
    }

    public SessionBuilder withSessionInfoListener(SessionInfoListener sessionInfoListener) {
        this.sessionInfoListener = sessionInfoListener;
        return this;
    }

    public SessionBuilder withVitalSignsListener(VitalSignsListener vitalSignsListener) {
        this.vitalSignsListener = vitalSignsListener;
        return this;
    }
}
