package com.elralor.sdk.api.vital_signs.vitals;

/**
 * <p>The Stress Level class.</p>
 */
public class VitalSignStressLevel extends VitalSignBase<StressLevel>
{
    /**
     * <p>Returns a StressLevel object.</p>
     * @param value the stress level
     */
    public VitalSignStressLevel(final StressLevel value)
    {
        // The type code 16 is 2^4, a single bit unique here.
        super(16L, value);
    }
}
