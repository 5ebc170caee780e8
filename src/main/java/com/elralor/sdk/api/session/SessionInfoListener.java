/*
 * Receives session-level notifications, one callback per kind: license info, each SessionState
 * change, the enabled vital signs, and error and warning data.
 */
package com.elralor.sdk.api.session;

import com.elralor.sdk.api.SessionEnabledVitalSigns;
import com.elralor.sdk.api.alerts.ErrorData;
import com.elralor.sdk.api.alerts.WarningData;
import com.elralor.sdk.api.license.LicenseInfo;

public interface SessionInfoListener
{
    void onLicenseInfo(final LicenseInfo licenseInfo);
    void onSessionStateChange(final SessionState sessionState);
    void onEnabledVitalSigns(final SessionEnabledVitalSigns enabledVitalSigns);
    void onError(final ErrorData errorData);
    void onWarning(final WarningData warningData);
}
