/*
 * Holds a single activation ID string, set in the constructor and returned unchanged.
 */
package com.elralor.sdk.api.license;

public class LicenseActivationInfo
{
    private final String activationID;

    public LicenseActivationInfo(String activationID)
    {
        this.activationID = activationID;
    }

    public String getActivationID()
    {
        return activationID;
    }
}
