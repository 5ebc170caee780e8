package com.elralor.sdk.api.vital_signs.vitals;

/**
 * <p>The HighHemoglobinA1CRisk class.</p>
 */
public class VitalSignHighHemoglobinA1CRisk extends VitalSignBase<HighHemoglobinA1CRisk>
{
    /**
     * <p>Returns a HighHemoglobinA1CRisk object.</p>
     * @param value the level
     */
    public VitalSignHighHemoglobinA1CRisk(final HighHemoglobinA1CRisk value)
    {
        // The type code 8388608 is 2^23; no code here uses 2^22.
        super(8388608L, value);
    }
}
