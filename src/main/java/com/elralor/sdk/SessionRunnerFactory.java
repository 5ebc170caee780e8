/*
 * Static factory that wraps the given license source in a LicenseWatcher runner.
 */
package com.elralor.sdk;

public abstract class SessionRunnerFactory {

    public static SessionRunner create(LicenseSource licenseSource) {
        return new LicenseWatcher(licenseSource);
    }
}
