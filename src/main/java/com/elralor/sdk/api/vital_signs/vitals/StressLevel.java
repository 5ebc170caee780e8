package com.elralor.sdk.api.vital_signs.vitals;

/**
 * <p>The StressLevel enum.</p>
 */
public enum StressLevel
{
    /** Unknown */
    UNKNOWN,
    /** Low stress */
    LOW,
    /** Normal stress */
    NORMAL,
    /** Mild stress */
    MILD,
    /** High stress */
    HIGH,
    /** Extreme stress */
    EXTREME
}
