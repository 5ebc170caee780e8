package com.elralor.sdk.api.vital_signs.vitals;

/**
 * <p>The Standard Deviation 1 (SD1) class.</p>
 */
public class VitalSignSD1 extends VitalSignBase<Integer>
{
    /**
     * <p>Returns a SD1 object.</p>
     * @param value the SD1
     */
    public VitalSignSD1(final Integer value)
    {
        // The type code 1024 is 2^10, a single bit.
        super(1024L, value);
    }
}
