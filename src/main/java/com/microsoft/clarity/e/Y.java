package com.microsoft.clarity.e;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

/** Reverse comparator for V (descending by a). */
public final class Y implements Comparator {
    @Override
    public final int compare(Object obj, Object obj1) {
        // Arguments are swapped, so a larger a sorts first; equal values compare as 0 and keep
        // their relative order in a stable sort.
        return ComparisonsKt.compareValues(((V)obj1).a, ((V)obj).a);
    }
}
