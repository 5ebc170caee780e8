package com.elralor.sdk.api.vital_signs.vitals;

import com.elralor.sdk.api.vital_signs.VitalSignConfidence;

/**
 * <p>The Pulse Rate (PR) class.</p>
 */
public class VitalSignPulseRate extends VitalSignBase<Integer>
{
    private final VitalSignConfidence confidence;

    /**
     * <p>Returns a PulseRate object.</p>
     * @param value the pulse rate
     */
    public VitalSignPulseRate(final Integer value)
    {
        // Delegates with a null confidence, so getConfidence returns null for objects built this
        // way.
        this(value, null);
    }

    /**
     * <p>Returns a PulseRate object.</p>
     * @param value the pulse rate
     * @param confidence the confidence value
     */
    public VitalSignPulseRate(final Integer value, final VitalSignConfidence confidence)
    {
        // The type code 1 is 2^0, the lowest bit among these type codes.
        super(1L, value);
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
