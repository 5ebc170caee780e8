package com.elralor.sdk.api.vital_signs.vitals;

/**
 * <p>The HighBloodPressureRisk class.</p>
 */
public class VitalSignHighBloodPressureRisk extends VitalSignBase<HighBloodPressureRisk>
{
    /**
     * <p>Returns a HighBloodPressureRisk object.</p>
     * @param value the level
     */
    public VitalSignHighBloodPressureRisk(final HighBloodPressureRisk value)
    {
        // The type code 16777216 is 2^24; the L suffix keeps every code in long form.
        super(16777216L, value);
    }
}
