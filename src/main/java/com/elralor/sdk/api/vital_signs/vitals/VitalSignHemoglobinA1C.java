package com.elralor.sdk.api.vital_signs.vitals;

/**
 * <p>The HemoglobinA1C class.</p>
 */
public class VitalSignHemoglobinA1C extends VitalSignBase<Double>
{
    /**
     * <p>Returns a hemoglobin a1C object.</p>
     * @param value the hemoglobin a1C
     */
    public VitalSignHemoglobinA1C(final Double value)
    {
        // The type code 2097152 is 2^21, a single bit unique here.
        super(2097152L, value);
    }
}
