package com.elralor.sdk.api.vital_signs.vitals;

/**
 * <p>The HighTotalCholesterolRisk enum.</p>
 */
public enum HighTotalCholesterolRisk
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
