package com.elralor.sdk.api.vital_signs.vitals;

/**
 * <p>The Heart Age class.</p>
 */
public class VitalSignHeartAge extends VitalSignBase<Integer>
{
    /**
     * <p>Returns a Heart age object.</p>
     * @param value the heart age
     */
    public VitalSignHeartAge(final Integer value)
    {
        // The type code 268435456 is 2^28, a single bit.
        super(268435456L, value);
    }
}
