package com.elralor.sdk.api.vital_signs.vitals;

/**
 * <p>The Parasympathetic Nervous System (PNS) Index class.</p>
 */
public class VitalSignPNSIndex extends VitalSignBase<Double>
{
    /**
     * <p>Returns a PNS Index object.</p>
     * @param value the index
     */
    public VitalSignPNSIndex(final Double value)
    {
        // The type code 8192 is 2^13, a single bit.
        super(8192L, value);
    }
}
