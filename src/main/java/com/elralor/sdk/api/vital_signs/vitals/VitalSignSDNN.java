package com.elralor.sdk.api.vital_signs.vitals;

import com.elralor.sdk.api.vital_signs.VitalSignConfidence;

/**
 * <p>The Standard Deviation of NN intervals (SDNN) class.</p>
 */
public class VitalSignSDNN extends VitalSignBase<Integer>
{
    private final VitalSignConfidence confidence;

    /**
     * <p>Returns a SDNN object.</p>
     * @param value the SDNN value
     * @param confidence the confidence value
     */
    public VitalSignSDNN(final Integer value, final VitalSignConfidence confidence)
    {
        // The type code 8 is 2^3. The confidence is required in the signature but is not
        // null-checked.
        super(8L, value);
        this.confidence = confidence;
    }

    /**
     * <p>Gets the value of confidence property.</p>
     * @return Confidence
     */
    public VitalSignConfidence getConfidence()
    {
        // Returns the confidence as passed, which may be null.
        return this.confidence;
    }
}
