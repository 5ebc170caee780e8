package com.elralor.sdk.api.vital_signs.vitals;

/**
 * <p>The Atherosclerotic Cardiovascular Disease (ASCVD) Risk class.</p>
 */
public class VitalSignASCVDRisk extends VitalSignBase<Double>
{
    /**
     * <p>Returns a ASCVD Risk object.</p>
     * @param value the risk
     */
    public VitalSignASCVDRisk(final Double value)
    {
        // The type code 33554432 is 2^25, a single bit distinct from every other type code in this
        // package.
        super(33554432L, value);
    }
}
