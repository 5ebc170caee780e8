package com.elralor.sdk.api.vital_signs.vitals;

/**
 * <p>The HighHemoglobinA1CRisk enum.</p>
 */
public enum HighHemoglobinA1CRisk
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
