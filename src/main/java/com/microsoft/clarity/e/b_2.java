/*
 * Sorts a_2 objects in ascending order of their d field, using Kotlin's compareValues.
 */
package com.microsoft.clarity.e;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class b_2 implements Comparator {
    @Override
    public final int compare(Object obj, Object obj1) {
        return ComparisonsKt.compareValues(((a_2)obj).d, ((a_2)obj1).d);
    }
}
