/*
 * Marks an alert as a warning; both constructors forward unchanged to AlertData, so it differs
 * from ErrorData only by type.
 */
package com.elralor.sdk.api.alerts;

import java.util.Map;

public class WarningData extends AlertData {
    public WarningData(@AlertDomain String domain, int code) {
        super(domain, code);
    }
    
    public WarningData(@AlertDomain String domain, int code, Map<String, Object> additionalInfo) {
        super(domain, code, additionalInfo);
    }
}
