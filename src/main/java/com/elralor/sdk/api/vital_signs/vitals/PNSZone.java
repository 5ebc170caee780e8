package com.elralor.sdk.api.vital_signs.vitals;

/**
 * <p>The PNSZone enum.</p>
 */
public enum PNSZone
{
    /** Unknown */
    UNKNOWN,
    /** Low */
    LOW,
    /** Normal */
    NORMAL,
    /** High */
    HIGH
}
