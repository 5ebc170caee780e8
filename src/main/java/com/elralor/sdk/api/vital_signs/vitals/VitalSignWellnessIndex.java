package com.elralor.sdk.api.vital_signs.vitals;

/**
 * <p>The WellnessIndex class.</p>
 */
public class VitalSignWellnessIndex extends VitalSignBase<Integer>
{
    /**
     * <p>Returns a wellness index object.</p>
     * @param value the index
     */
    public VitalSignWellnessIndex(final Integer value)
    {
        // The type code 131072 is 2^17, a single bit unique here.
        super(131072L, value);
    }
}
