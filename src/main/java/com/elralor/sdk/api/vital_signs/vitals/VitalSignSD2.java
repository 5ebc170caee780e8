package com.elralor.sdk.api.vital_signs.vitals;

/**
 * <p>The Standard Deviation 2 (SD2) class.</p>
 */
public class VitalSignSD2 extends VitalSignBase<Integer>
{
    /**
     * <p>Returns a SD2 object.</p>
     * @param value the SD2
     */
    public VitalSignSD2(final Integer value)
    {
        // The type code 2048 is 2^11, a single bit.
        super(2048L, value);
    }
}
