/*
 * Receives license outcomes: an ErrorData on failure or a LicenseActivation on success.
 */
package com.elralor.sdk;

import com.elralor.sdk.api.alerts.ErrorData;

public interface SessionListener {

    void onLicenseError(ErrorData error);

    void onLicenseActivated(LicenseActivation activation);

}
