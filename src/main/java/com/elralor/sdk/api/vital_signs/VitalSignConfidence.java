/*
 * Wraps one ConfidenceLevel, set at construction and returned by getLevel.
 */
package com.elralor.sdk.api.vital_signs;

public class VitalSignConfidence
{
    private final ConfidenceLevel level;

    public VitalSignConfidence(ConfidenceLevel level)
    {
        this.level = level;
    }

    public ConfidenceLevel getLevel()
    {
        return level;
    }
}
