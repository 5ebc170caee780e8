package com.elralor.sdk.api.vital_signs.vitals;

/**
 * <p>The LowHemoglobinRisk class.</p>
 */
public class VitalSignLowHemoglobinRisk extends VitalSignBase<LowHemoglobinRisk>
{
    /**
     * <p>Returns a LowHemoglobinRisk object.</p>
     * @param value the level
     */
    public VitalSignLowHemoglobinRisk(final LowHemoglobinRisk value)
    {
        // The type code 17179869184 is 2^34, above the int range, so it must stay a long.
        super(17179869184L, value);
    }
}
