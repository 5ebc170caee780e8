/*
 * Returns a new WindowInsets.Builder that starts from the given insets' values.
 */
package com.elralor.sdk;

import android.view.WindowInsets;

public abstract class WindowInsetsHelper2 {

    public static WindowInsets.Builder newBuilder(WindowInsets insets) {
        return new WindowInsets.Builder(insets);
    }
}
