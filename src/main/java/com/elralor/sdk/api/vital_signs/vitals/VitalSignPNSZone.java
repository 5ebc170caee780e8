package com.elralor.sdk.api.vital_signs.vitals;

/**
 * <p>The PNS zone class.</p>
 */
public class VitalSignPNSZone extends VitalSignBase<PNSZone>
{
    /**
     * <p>Returns a PNSZone object.</p>
     * @param value the PNS Zone
     */
    public VitalSignPNSZone(final PNSZone value)
    {
        // The type code 16384 is 2^14, a single bit.
        super(16384L, value);
    }
}
