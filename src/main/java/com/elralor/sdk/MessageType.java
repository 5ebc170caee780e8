/*
 * Kinds of AnalyticsMessage. The fall detection, session state and enabled vital signs relays each
 * filter on one of these.
 */
package com.elralor.sdk;

public enum MessageType {
    IMAGE,
    WARNING,
    ERROR,
    VITAL_SIGN,
    FINAL_RESULTS,
    SESSION_STATE,
    LICENSE_INFO,
    ENABLED_VITAL_SIGNS,
    SNR_DATA,
    PAI_DATA,
    AMBIENCE_DATA,
    MEASUREMENT_START,
    FALL_DETECTION_MEASUREMENT_START,
    FALL_DETECTION_MEASUREMENT_STOP,
    PPG_DEVICE_BATTERY,
    PPG_DEVICE_INFO,
    FALL_DETECTED,
    ACTIVITY_LEVEL
}
