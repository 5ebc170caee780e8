/*
 * Gives each vital sign type a distinct single-bit long constant and lists them all by reflection,
 * the same way SubjectMonitorTypes does for ints. The constants are declared out of bit order, and
 * bits 22, 27 and 30 through 32 are not assigned.
 */
package com.elralor.sdk.api.vital_signs;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

public abstract class VitalSignTypes
{
    /**
     * Shifts up to bit 29 are computed as int and widened to long, which stays positive because no
     * int shift here reaches bit 31; sets of types combine with OR, for example PULSE_RATE | RRI =
     * 1 | 32 = 33.
     */
    public static @VitalSignType final long PULSE_RATE = 0x1 << 0;
    public static @VitalSignType final long RESPIRATION_RATE = 0x1 << 1;
    public static @VitalSignType final long OXYGEN_SATURATION = 0x1 << 2;
    public static @VitalSignType final long SDNN = 0x1 << 3;
    public static @VitalSignType final long STRESS_LEVEL = 0x1 << 4;
    public static @VitalSignType final long BLOOD_PRESSURE = 0x1 << 6;
    public static @VitalSignType final long RRI = 0x1 << 5;
    public static @VitalSignType final long MEAN_RRI = 0x1 << 8;
    public static @VitalSignType final long RMSSD = 0x1 << 9;
    public static @VitalSignType final long SD1 = 0x1 << 10;
    public static @VitalSignType final long SD2 = 0x1 << 11;
    public static @VitalSignType final long SNS_INDEX = 0x1 << 15;
    public static @VitalSignType final long SNS_ZONE = 0x1 << 16;
    public static @VitalSignType final long PNS_INDEX = 0x1 << 13;
    public static @VitalSignType final long PNS_ZONE = 0x1 << 14;
    public static @VitalSignType final long PRQ = 0x1 << 12;
    public static @VitalSignType final long STRESS_INDEX = 0x1 << 7;
    public static @VitalSignType final long WELLNESS_INDEX = 0x1 << 17;
    public static @VitalSignType final long WELLNESS_LEVEL = 0x1 << 18;
    public static @VitalSignType final long LFHF = 0x1 << 19;
    public static @VitalSignType final long HEMOGLOBIN = 0x1 << 20;
    public static @VitalSignType final long HEMOGLOBIN_A1C = 0x1 << 21;
    public static @VitalSignType final long HIGH_HEMOGLOBIN_A1C_RISK = 0x1 << 23;
    public static @VitalSignType final long HIGH_BLOOD_PRESSURE_RISK = 0x1 << 24;
    public static @VitalSignType final long ASCVD_RISK = 0x1 << 25;
    public static @VitalSignType final long NORMALIZED_STRESS_INDEX = 0x1 << 26;
    public static @VitalSignType final long HEART_AGE = 0x1 << 28;
    public static @VitalSignType final long HIGH_TOTAL_CHOLESTEROL_RISK = 0x1 << 29;
    /**
     * The 0x1L literal makes this a long shift; an int shift by 33 would wrap to a shift by 1,
     * giving 2 and colliding with RESPIRATION_RATE.
     */
    public static @VitalSignType final long HIGH_FASTING_GLUCOSE_RISK = 0x1L << 33;
    public static @VitalSignType final long LOW_HEMOGLOBIN_RISK = 0x1L << 34;

    /**
     * Gathers every static long field declared here, in getDeclaredFields order, which is neither
     * bit order nor guaranteed by reflection.
     */
    public static List<Long> all()
    {
        Field[] fields = VitalSignTypes.class.getDeclaredFields();
        List<Long> types = new ArrayList<>();

        for (Field field : fields)
        {
            if ((Modifier.isStatic(field.getModifiers()) &&
                    (field.getType() == long.class)))
            {
                try
                {
                    // Passing null reads the static field without an instance; an
                    // IllegalAccessException drops just that one value.
                    types.add(field.getLong(null));
                }
                catch (IllegalAccessException t)
                {
                    // Do nothing, item won't be added
                }
            }
        }

        return types;
    }
}
