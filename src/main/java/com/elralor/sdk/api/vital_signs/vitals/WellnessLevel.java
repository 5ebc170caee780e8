package com.elralor.sdk.api.vital_signs.vitals;

/**
 * <p>The WellnessLevel enum.</p>
 */
public enum WellnessLevel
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
