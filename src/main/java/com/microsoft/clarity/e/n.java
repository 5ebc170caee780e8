/*
 * Sorts windows ascending by the z position of each decor view's root view, so a sorted list runs
 * from the lowest window to the topmost one.
 */
package com.microsoft.clarity.e;

import android.view.Window;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

/** Compares two Window instances by root view Z-order. */
public final class n implements Comparator {
    @Override
    public final int compare(Object obj, Object obj1) {
        Window windowA = (Window)obj;
        Window windowB = (Window)obj1;

        float zA = windowA.getDecorView().getRootView().getZ();
        float zB = windowB.getDecorView().getRootView().getZ();
        return ComparisonsKt.compareValues(zA, zB);
    }
}
