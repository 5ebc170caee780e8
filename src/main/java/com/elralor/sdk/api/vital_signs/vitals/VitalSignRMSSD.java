package com.elralor.sdk.api.vital_signs.vitals;

/**
 * <p>The Root Mean Squared Successive Differences (RMSSD) class.</p>
 */
public class VitalSignRMSSD extends VitalSignBase<Integer>
{
    /**
     * <p>Returns a RMSSD object.</p>
     * @param value the RMSSD
     */
    public VitalSignRMSSD(final Integer value)
    {
        // The type code 512 is 2^9, a single bit.
        super(512L, value);
    }
}
