/*
 * Collects VitalSign objects keyed by their long type, so a later set with the same type replaces
 * the earlier one, alongside a measurement duration.
 */
package com.elralor.sdk.api.vital_signs;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class VitalSignsResults
{
    private final Map results = new HashMap<Long, VitalSign>();
    private final long measurementDuration;

    /**
     * Leaves the duration at zero.
     */
    public VitalSignsResults()
    {
        measurementDuration = 0;
    }

    public VitalSignsResults(long measurementDuration)
    {
        this.measurementDuration = measurementDuration;
    }

    public long getMeasurementDuration()
    {
        return measurementDuration;
    }

    /**
     * Returns null for a type not stored; the long argument boxes to Long, matching the keys that
     * set stores.
     */
    public VitalSign getResult(@VitalSignType final long vitalSignType)
    {
        if (!results.containsKey(vitalSignType))
        {
            return null;
        }

        return (VitalSign) results.get(vitalSignType);
    }


    /**
     * Returns a new list in HashMap iteration order, so changing it does not affect the stored
     * results.
     */
    public List<VitalSign> getResults()
    {
        return new ArrayList<>(results.values());
    }

    /**
     * Returns the map's live key set rather than a copy.
     */
    public Set<Long> getVitalSignTypes()
    {
        return results.keySet();
    }

    public void set(final VitalSign vitalSign)
    {
        // Calls getType on the argument, so a null vitalSign throws NullPointerException.
        @VitalSignType
        long type = vitalSign.getType();

        results.put(type, vitalSign);
    }
}
