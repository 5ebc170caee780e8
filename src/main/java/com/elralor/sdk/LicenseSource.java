/*
 * Contract exposing a license message, remaining milliseconds, and a terminate call.
 */
package com.elralor.sdk;

import com.elralor.sdk.license.LicenseMessage;

public interface LicenseSource {

    LicenseMessage getLicenseMessage();

    long getRemainingMillis();

    void terminate();
}
