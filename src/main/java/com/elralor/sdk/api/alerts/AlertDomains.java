/*
 * Lists the alert domain strings, each annotated with @AlertDomain and equal to its own constant
 * name, e.g. CAMERA holds "CAMERA"; AlertData and its subclasses take one of these as the domain.
 */
package com.elralor.sdk.api.alerts;

public abstract class AlertDomains {

    @AlertDomain public static final String SESSION = "SESSION";
    @AlertDomain public static final String MONITORING = "MONITORING";
    @AlertDomain public static final String PPG_DEVICE = "PPG_DEVICE";
    @AlertDomain public static final String CAMERA = "CAMERA";
    @AlertDomain public static final String DEVICE = "DEVICE";
    @AlertDomain public static final String LICENSE = "LICENSE";
    @AlertDomain public static final String MEASUREMENT = "MEASUREMENT";
    @AlertDomain public static final String INITIALIZATION = "INITIALIZATION";
    @AlertDomain public static final String RECORDER = "RECORDER";
    @AlertDomain public static final String VITAL_SIGNS = "VITAL_SIGNS";
    @AlertDomain public static final String INTERNAL = "INTERNAL";
}
