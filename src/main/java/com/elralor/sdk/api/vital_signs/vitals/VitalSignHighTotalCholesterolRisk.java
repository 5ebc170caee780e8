package com.elralor.sdk.api.vital_signs.vitals;

/**
 * <p>The HighTotalCholesterolRisk class.</p>
 */
public class VitalSignHighTotalCholesterolRisk extends VitalSignBase<HighTotalCholesterolRisk>
{
    /**
     * <p>Returns a HighTotalCholesterolRisk object.</p>
     * @param value the level
     */
    public VitalSignHighTotalCholesterolRisk(final HighTotalCholesterolRisk value)
    {
        // The type code 536870912 is 2^29, a single bit unique here.
        super(536870912L, value);
    }
}
