package com.elralor.sdk.api.vital_signs.vitals;

/**
 * <p>The Stress Index class.</p>
 */
public class VitalSignStressIndex extends VitalSignBase<Integer>
{
    /**
     * <p>Returns a StressIndex object.</p>
     * @param value the stress index
     */
    public VitalSignStressIndex(final Integer value)
    {
        // The type code 128 is 2^7, a single bit unique here.
        super(128L, value);
    }
}
