package com.elralor.sdk.api.vital_signs.vitals;

/**
 * <p>The HighFastingGlucoseRisk enum.</p>
 */
public enum HighFastingGlucoseRisk
{
    /** Unknown */
    UNKNOWN,
    /** Low */
    LOW,
    /** Medium */
    MEDIUM,
    /** High */
    HIGH,
}
