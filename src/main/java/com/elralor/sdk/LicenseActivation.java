/*
 * Immutable result of a license activation; LicenseWatcher builds one from token data and hands it
 * to SessionListener.onLicenseActivated.
 */
package com.elralor.sdk;

import com.elralor.sdk.api.license.LicenseActivationInfo;
import com.elralor.sdk.api.license.LicenseOfflineMeasurements;
import com.elralor.sdk.session.EnabledVitalSigns;

public class LicenseActivation {

    private final LicenseActivationInfo activationInfo;
    private final EnabledVitalSigns enabledVitalSigns;
    /**
     * A second vital-sign set kept apart from the first; LicenseWatcher fills it from the token's
     * external-sensor list.
     */
    private final EnabledVitalSigns externalEnabledVitalSigns;
    /**
     * LicenseWatcher passes null here when the token reports zero total offline measurements, so
     * callers must check before use.
     */
    private final LicenseOfflineMeasurements offlineMeasurements;


    public LicenseActivation(LicenseActivationInfo activationInfo, EnabledVitalSigns enabledVitalSigns, EnabledVitalSigns externalEnabledVitalSigns, LicenseOfflineMeasurements offlineMeasurements) {
        this.activationInfo = activationInfo;
        this.enabledVitalSigns = enabledVitalSigns;
        this.externalEnabledVitalSigns = externalEnabledVitalSigns;
        this.offlineMeasurements = offlineMeasurements;
    }

    public EnabledVitalSigns getEnabledVitalSigns() {
        return enabledVitalSigns;
    }

    public EnabledVitalSigns getExternalEnabledVitalSigns() {
        return externalEnabledVitalSigns;
    }

    public LicenseActivationInfo getActivationInfo() {
        return activationInfo;
    }

    public LicenseOfflineMeasurements getOfflineMeasurements() {
        return offlineMeasurements;
    }
}
