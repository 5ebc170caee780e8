package com.elralor.sdk.api.vital_signs.vitals;

/**
 * <p>The HighBloodPressureRisk enum.</p>
 */
public enum HighBloodPressureRisk
{
    /** Unknown */
    UNKNOWN,
    /** Low */
    LOW,
    /** Medium */
    MEDIUM,
    /** High */
    HIGH
}
