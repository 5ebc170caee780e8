package com.elralor.sdk.api.vital_signs.vitals;

/**
 * <p>The Hemoglobin class.</p>
 */
public class VitalSignHemoglobin extends VitalSignBase<Double>
{
    /**
     * <p>Returns a Hemoglobin  object.</p>
     * @param value the hemoglobin
     */
    public VitalSignHemoglobin(final Double value)
    {
        // The type code 1048576 is 2^20, a single bit.
        super(1048576L, value);
    }
}
