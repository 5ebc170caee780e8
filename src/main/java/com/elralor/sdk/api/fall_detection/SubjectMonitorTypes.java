/*
 * Defines integer bit-flag constants for monitor types and lists their values through reflection.
 */
package com.elralor.sdk.api.fall_detection;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

public abstract class SubjectMonitorTypes
{
    /**
     * NONE is zero and sets no bit, while each other constant is a single distinct bit, so they
     * can be OR-ed together, for example 1 | 2 = 3 for both.
     */
    public static @SubjectMonitorType final int NONE = 0;
    public static @SubjectMonitorType final int FALL_DETECTION = 0x1 << 0;
    public static @SubjectMonitorType final int ACTIVITY_LEVEL = 0x1 << 1;

    public static List<Integer> all()
    {
        Field[] fields = SubjectMonitorTypes.class.getDeclaredFields();
        List<Integer> types = new ArrayList<>();

        for (Field field : fields)
        {
            // Every static int field declared here counts, NONE included, in whatever order
            // getDeclaredFields returns, which reflection does not guarantee.
            if ((Modifier.isStatic(field.getModifiers()) &&
                    (field.getType() == int.class)))
            {
                try
                {
                    // Passing null works because the field is static; a field that cannot be read
                    // is skipped rather than failing the call.
                    types.add(field.getInt(null));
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
