/*
 * Groups an activation record with offline-measurement counters into one value, both passed to the
 * constructor and returned by getters.
 */
package com.elralor.sdk.api.license;

public class LicenseInfo
{
    private final LicenseActivationInfo licenseActivationInfo;
    private final LicenseOfflineMeasurements licenseOfflineMeasurements;

    /**
     * Neither argument is checked, so either getter returns null if null was passed here.
     */
    public LicenseInfo(LicenseActivationInfo licenseActivationInfo, LicenseOfflineMeasurements licenseOfflineMeasurements)
    {
        this.licenseActivationInfo = licenseActivationInfo;
        this.licenseOfflineMeasurements = licenseOfflineMeasurements;
    }

    public LicenseActivationInfo getLicenseActivationInfo()
    {
        return licenseActivationInfo;
    }

    public LicenseOfflineMeasurements getLicenseOfflineMeasurements()
    {
        return licenseOfflineMeasurements;
    }
}
