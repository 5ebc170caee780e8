package com.elralor.sdk.api.vital_signs.vitals;

import com.elralor.sdk.api.vital_signs.VitalSignConfidence;

/**
 * <p>The PRQ class.</p>
 */
public class VitalSignPRQ extends VitalSignBase<Double>
{
    private final VitalSignConfidence confidence;

    /**
     * <p>Returns a PRQ object.</p>
     * @param value the PRQ
     * @param confidence the confidence value
     */
    public VitalSignPRQ(final Double value, final VitalSignConfidence confidence)
    {
        // The type code 4096 is 2^12. There is no one-argument constructor, and the confidence is
        // stored without a null check.
        super(4096L, value);
        this.confidence = confidence;
    }

    /**
     * <p>Gets the value of confidence property.</p>
     * @return Confidence
     */
    public VitalSignConfidence getConfidence()
    {
        // Returns whatever confidence was passed in, including null.
        return this.confidence;
    }
}
