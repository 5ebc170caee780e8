package com.elralor.sdk.api.vital_signs.vitals;

/**
 * <p>The Oxygen Saturation (SpO2) class.</p>
 */
public class VitalSignOxygenSaturation extends VitalSignBase<Integer>
{
    /**
     * <p>Returns a SpO2 object.</p>
     * @param value the saturation
     */
    public VitalSignOxygenSaturation(final Integer value)
    {
        // The type code 4 is 2^2, a single bit.
        super(4L, value);
    }
}
