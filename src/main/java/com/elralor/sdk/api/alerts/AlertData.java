/*
 * Base for alert payloads that pair a domain string with an integer code and a string-keyed info
 * map; ErrorData and WarningData add only constructors, so the subclass type carries the severity.
 */
package com.elralor.sdk.api.alerts;

import java.util.HashMap;
import java.util.Map;

public abstract class AlertData {
    private final String domain;
    private final int code;
    private final Map<String, Object> additionalInfo;
    
    public AlertData(@AlertDomain String domain, int code) {
        this.domain = domain;
        this.code = code;
        this.additionalInfo = new HashMap<>();
    }
    
    public AlertData(@AlertDomain String domain, int code, Map<String, Object> additionalInfo) {
        this.domain = domain;
        this.code = code;
        // Keeps the caller's map itself, so a null map stays null and later caller changes remain
        // visible.
        this.additionalInfo = additionalInfo;
    }

    @AlertDomain
    public String getDomain() {
        return domain;
    }
    
    public int getCode() {
        return code;
    }
    public Map<String, Object> getAdditionalInfo() {
        return additionalInfo;
    }
}
