/*
 * Builder for face-mode sessions. It adds device orientation, always-on detection, strict guidance
 * and user information to the shared builder settings. build stores the license details on the
 * builder and then passes the builder itself to SessionFactory.openFaceSession, which can read
 * every setting, the license included, back through the getters.
 */
package com.elralor.sdk.session;

import android.content.Context;

import com.elralor.sdk.api.images.DeviceOrientation;
import com.elralor.sdk.api.license.LicenseDetails;
import com.elralor.sdk.api.session.Session;
import com.elralor.sdk.api.session.demographics.SubjectDemographic;
import com.elralor.sdk.api.session.user_info.UserInformation;

public class FaceSessionBuilder extends SessionBuilder {
    private DeviceOrientation deviceOrientation;
    private boolean detectionAlwaysOn;
    private UserInformation userInformation;

    public FaceSessionBuilder(Context context) {
        // Strict measurement guidance starts off, and the base constructor picks the front camera
        // because the mode is FACE.
        super(context, MeasurementMode.FACE, false);
    }

    @Override
    public Session build(LicenseDetails licenseDetails) {
        this.licenseDetails = licenseDetails;

        return SessionFactory.openFaceSession(this);
    }

    public DeviceOrientation getDeviceOrientation() {
        return deviceOrientation;
    }

    public SubjectDemographic getSubjectDemographic() {
        if (userInformation == null) {
            return null;
        }
        // A new demographic is built from the stored user information on each call. With no user
        // information set, the result is null.
        return new SubjectDemographic(this.userInformation.getSex(), this.userInformation.getAge(), this.userInformation.getWeight(), this.userInformation.getHeight());
    }

    public UserInformation getUserInformation() {
        return userInformation;
    }

    public boolean isDetectionAlwaysOn() {
        return detectionAlwaysOn;
    }

    public FaceSessionBuilder withDetectionAlwaysOn(boolean detectionAlwaysOn) {
        this.detectionAlwaysOn = detectionAlwaysOn;
        return this;
    }

    public FaceSessionBuilder withDeviceOrientation(DeviceOrientation deviceOrientation) {
        this.deviceOrientation = deviceOrientation;
        return this;
    }

    public FaceSessionBuilder withStrictMeasurementGuidance(boolean strictMeasurementGuidance) {
        this.strictMeasurementGuidance = strictMeasurementGuidance;
        return this;
    }

    /** @deprecated use {@link #withUserInformation(UserInformation)} instead. */
    @Deprecated
    public FaceSessionBuilder withSubjectDemographic(SubjectDemographic demographic) {
        // The deprecated path converts the demographic into user information with a null last
        // field. A null demographic throws NullPointerException here.
        this.userInformation = new UserInformation(demographic.getSex(), demographic.getAge(), demographic.getWeight(), demographic.getHeight(), null);
        return this;
    }

    public FaceSessionBuilder withUserInformation(UserInformation userInformation) {
        this.userInformation = userInformation;
        return this;
    }
}
