package com.elralor.sdk.api.vital_signs.vitals;

/**
 * <p>The Sympathetic Nervous System (SNS) Index class.</p>
 */
public class VitalSignSNSIndex extends VitalSignBase<Double>
{
    /**
     * <p>Returns a SNS Index object.</p>
     * @param value the index
     */
    public VitalSignSNSIndex(final Double value)
    {
        // The type code 32768 is 2^15, a single bit unique here.
        super(32768L, value);
    }
}
