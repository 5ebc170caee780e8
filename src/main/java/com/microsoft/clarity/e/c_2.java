/*
 * Orders a_2 objects ascending by field d, giving the same ordering as the comparator in b_2.
 */
package com.microsoft.clarity.e;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

/** Compares two a_2 instances. */
public final class c_2 implements Comparator {
    @Override
    public final int compare(Object obj, Object obj1) {
        return ComparisonsKt.compareValues(((a_2)obj).d, ((a_2)obj1).d);
    }
}
