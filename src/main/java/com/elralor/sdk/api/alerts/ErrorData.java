/*
 * Marks an alert as an error; both constructors forward unchanged to AlertData, so it differs from
 * WarningData only by type.
 */
package com.elralor.sdk.api.alerts;

import java.util.Map;

public class ErrorData extends AlertData {
    public ErrorData(@AlertDomain String domain, int code) {
        super(domain, code);
    }
    
    public ErrorData(@AlertDomain String domain, int code, Map<String, Object> additionalInfo) {
        super(domain, code, additionalInfo);
    }
}
