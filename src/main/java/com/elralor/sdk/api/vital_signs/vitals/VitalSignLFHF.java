package com.elralor.sdk.api.vital_signs.vitals;

/**
 * <p>The Low frequency/high frequency LF/HF class.</p>
 */
public class VitalSignLFHF extends VitalSignBase<Double>
{
    /**
     * <p>Returns a LFHF object.</p>
     * @param value the ratio
     */
    public VitalSignLFHF(final Double value)
    {
        // The type code 524288 is 2^19, a single bit.
        super(524288L, value);
    }
}
