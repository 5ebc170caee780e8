package com.elralor.sdk.api.vital_signs.vitals;

/**
 * <p>The WellnessLevel class.</p>
 */
public class VitalSignWellnessLevel extends VitalSignBase<WellnessLevel>
{
    /**
     * <p>Returns a WellnessLevel object.</p>
     * @param value the level
     */
    public VitalSignWellnessLevel(final WellnessLevel value)
    {
        // The type code 262144 is 2^18, a single bit unique here.
        super(262144L, value);
    }
}
