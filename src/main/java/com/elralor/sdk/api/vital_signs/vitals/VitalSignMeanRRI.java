package com.elralor.sdk.api.vital_signs.vitals;

import com.elralor.sdk.api.vital_signs.VitalSignConfidence;

/**
 * <p>The Mean RRI class.</p>
 */
public class VitalSignMeanRRI extends VitalSignBase<Integer>
{
    private final VitalSignConfidence confidence;

    /**
     * <p>Returns a Mean RRI object.</p>
     * @param value the mean RRI
     */
    public VitalSignMeanRRI(final Integer value)
    {
        // Delegates with a null confidence, so getConfidence can return null for objects built
        // this way.
        this(value, null);
    }

    /**
     * <p>Returns a Mean RRI object.</p>
     * @param value the mean RRI
     * @param confidence the confidence value, or null
     */
    public VitalSignMeanRRI(final Integer value, final VitalSignConfidence confidence)
    {
        // The type code 256 is 2^8. The confidence is kept only in this subclass, not in the base
        // class.
        super(256L, value);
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
