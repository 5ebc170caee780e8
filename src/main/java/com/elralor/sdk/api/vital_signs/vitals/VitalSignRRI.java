package com.elralor.sdk.api.vital_signs.vitals;

import com.elralor.sdk.api.vital_signs.VitalSignConfidence;

import java.util.List;

/**
 * <p>The RRI class.</p>
 */
public class VitalSignRRI extends VitalSignBase<List<RRI>>
{
    private final VitalSignConfidence confidence;

    /**
     * <p>Returns a RRI object.</p>
     * @param values the list of RRI.
     * @param confidence the confidence value
     */
    public VitalSignRRI(final List<RRI> values, final VitalSignConfidence confidence)
    {
        // The type code is 32, which is 2^5. The list reference is stored as passed, so later
        // changes to it by the caller are visible through getValue.
        super(32L, values);
        this.confidence = confidence;
    }

    /**
     * <p>Gets the value of confidence property.</p>
     * @return Confidence
     */
    public VitalSignConfidence getConfidence()
    {
        // Returns the confidence as passed, with no null check.
        return this.confidence;
    }
}
