package com.elralor.sdk.api.vital_signs.vitals;

/**
 * <p>The NormalizedStressIndex class.</p>
 */
public class VitalSignNormalizedStressIndex extends VitalSignBase<Integer>
{
    /**
     * <p>Returns a NSI object.</p>
     * @param value the index
     */
    public VitalSignNormalizedStressIndex(final Integer value)
    {
        // The type code 67108864 is 2^26, a single bit unique here.
        super(67108864L, value);
    }
}
