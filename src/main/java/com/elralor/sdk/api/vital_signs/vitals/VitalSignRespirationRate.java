package com.elralor.sdk.api.vital_signs.vitals;

import com.elralor.sdk.api.vital_signs.VitalSignConfidence;

/**
 * <p>The Respiration Rate (RR) class.</p>
 */
public class VitalSignRespirationRate extends VitalSignBase<Integer>
{
    private final VitalSignConfidence confidence;

    /**
     * <p>Returns a RespirationRate object.</p>
     * @param value the respiration rate
     */
    public VitalSignRespirationRate(final Integer value)
    {
        // Delegates with a null confidence, so getConfidence returns null for objects built this
        // way.
        this(value, null);
    }

    /**
     * <p>Returns a RespirationRate object.</p>
     * @param value the respiration rate
     * @param confidence the confidence value
     */
    public VitalSignRespirationRate(final Integer value, final VitalSignConfidence confidence)
    {
        // The type code 2 is 2^1. The confidence is stored only in this subclass.
        super(2L, value);
        this.confidence = confidence;
    }

    /**
     * <p>Gets the value of confidence property.</p>
     * @return Confidence
     */
    public VitalSignConfidence getConfidence()
    {
        // May be null when the one-argument constructor was used.
        return this.confidence;
    }
}
