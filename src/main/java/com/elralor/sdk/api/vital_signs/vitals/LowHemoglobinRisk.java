package com.elralor.sdk.api.vital_signs.vitals;

/**
 * <p>The LowHemoglobinRisk enum.</p>
 */
public enum LowHemoglobinRisk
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
