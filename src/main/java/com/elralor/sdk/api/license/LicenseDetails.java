/*
 * Immutable value pairing a licence key with a product id. The one-argument constructor leaves the
 * product id null.
 */
package com.elralor.sdk.api.license;

/**
 * The licence key a session is built with, and an optional product id.
 */
public class LicenseDetails {
    private final String licenseKey;
    private final String productId;

    public LicenseDetails(String licenseKey) {
        this(licenseKey, null);
    }

    public LicenseDetails(String licenseKey, String productId) {
        this.licenseKey = licenseKey;
        this.productId = productId;
    }

    public String getLicenseKey() {
        return licenseKey;
    }

    public String getProductId() {
        return productId;
    }
}
