/*
 * Orders strings by length, shortest first; strings of equal length compare as equal, so a stable
 * sort keeps their input order.
 */
package com.microsoft.clarity.e;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class d_2 implements Comparator {
    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj1) {
        String str = (String)obj;
        String str2 = (String)obj1;

        return ComparisonsKt.compareValues(str.length(), str2.length());
    }
}
