package com.elralor.sdk.api.vital_signs.vitals;

/**
 * <p>The HighFastingGlucoseRisk class.</p>
 */
public class VitalSignHighFastingGlucoseRisk extends VitalSignBase<HighFastingGlucoseRisk>
{
    /**
     * <p>Returns a HighFastingGlucoseRisk object.</p>
     * @param value the level
     */
    public VitalSignHighFastingGlucoseRisk(final HighFastingGlucoseRisk value)
    {
        // The type code 8589934592 is 2^33, beyond the int range, so the L suffix is required.
        super(8589934592L, value);
    }
}
