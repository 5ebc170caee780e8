/*
 * Four confidence grades, declared in order from UNKNOWN through HIGH.
 */
package com.elralor.sdk.api.vital_signs;

public enum ConfidenceLevel
{
    UNKNOWN,
    LOW,
    MEDIUM,
    HIGH
}
