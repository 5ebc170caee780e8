/*
 * Orders views ascending by their z position (elevation plus translationZ), so after sorting the
 * view drawn highest comes last.
 */
package com.microsoft.clarity.e;

import android.view.View;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class o implements Comparator {
    @Override // java.util.Comparator
    public final int compare(Object view1, Object view2) {
        return ComparisonsKt.compareValues(((View)view1).getZ(), ((View)view2).getZ());
    }
}
