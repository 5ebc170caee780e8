package com.elralor.sdk.api.vital_signs.vitals;

/**
 * <p>The SNSZone enum.</p>
 */
public enum SNSZone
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
