package com.elralor.sdk.api.vital_signs.vitals;

/**
 * <p>The Blood Pressure class.</p>
 */
public class VitalSignBloodPressure extends VitalSignBase<BloodPressure>
{
    /**
     * <p>Returns a blood pressure object.</p>
     * @param value the blood pressure
     */
    public VitalSignBloodPressure(final BloodPressure value)
    {
        // The type code 64 is 2^6, a single bit unique among these types.
        super(64L, value);
    }
}
