package com.elralor.sdk.api.vital_signs.vitals;

/**
 * <p>The SNS zone class.</p>
 */
public class VitalSignSNSZone extends VitalSignBase<SNSZone>
{
    /**
     * <p>Returns a SNSZone object.</p>
     * @param value the SNS Zone
     */
    public VitalSignSNSZone(final SNSZone value)
    {
        // The type code 65536 is 2^16, a single bit.
        super(65536L, value);
    }
}
