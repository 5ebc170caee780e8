package com.elralor.sdk.api.vital_signs.vitals;

/**
 * <p>The BloodPressure class.</p>
 */
public class BloodPressure
{
    /**
     * Both readings are stored as given, with no range check and no check that systolic exceeds
     * diastolic.
     */
    private final int systolic;
    private final int diastolic;

    /**
     * <p>Returns a blood pressure object.</p>
     * @param systolic systole
     * @param diastolic diastole
     */
    public BloodPressure(final int systolic, final int diastolic)
    {
        // Fields are final, so an instance never changes after construction.
        this.systolic = systolic;
        this.diastolic = diastolic;
    }

    /**
     * <p>Gets the value of diastolic property.</p>
     * @return Diastolic
     */
    public int getDiastolic()
    {
        return this.diastolic;
    }

    /**
     * <p>Gets the value of systolic property.</p>
     * @return Systolic
     */
    public int getSystolic()
    {
        return this.systolic;
    }
}
