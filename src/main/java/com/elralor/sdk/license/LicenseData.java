/*
 * Carries the values a license manager is created from: license key, product id, device
 * fingerprint, user hash, host name, app id, SDK version string and two file paths.
 * LicenseDriverFactory builds instances and hands them to LicenseDriverImpl, which passes them to
 * the native create_license_manager call.
 */
package com.elralor.sdk.license;

public class LicenseData {
    private final String mLicenseKey;
    private final String mProductID;
    private final String mFingerprint;
    private final String mUserHash;
    private final String mHostname;
    private final String mAppID;
    private final String mSDKVersion;
    private final String mCertificatePath;
    private final String mConfigPath;

    /**
     * The constructor is package-private, so only classes in this package can create instances. No
     * value is checked for null or format; each is stored as given.
     */
    LicenseData(
            String licenseKey,
            String productID,
            String fingerprint,
            String userHash,
            String hostname,
            String appID,
            String sdkVersion,
            String certificatePath,
            String configPath
    ) {
        mLicenseKey = licenseKey;
        mProductID = productID;
        mFingerprint = fingerprint;
        mUserHash = userHash;
        mHostname = hostname;
        mAppID = appID;
        mSDKVersion = sdkVersion;
        mCertificatePath = certificatePath;
        mConfigPath = configPath;
    }

    public String getAppID() { return mAppID; }
    public String getCertificatePath() { return mCertificatePath; }
    public String getConfigPath() { return mConfigPath; }
    public String getFingerprint() { return mFingerprint; }
    public String getHostname() { return mHostname; }
    public String getLicenseKey() { return mLicenseKey; }
    public String getProductID() { return mProductID; }
    public String getSDKVersion() { return mSDKVersion; }
    public String getUserHash() { return mUserHash; }
}
