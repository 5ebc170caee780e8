/*
 * Static helper that returns a new, empty WindowInsets.Builder on each call.
 */
package com.elralor.sdk;

import android.view.WindowInsets;

public abstract class WindowInsetsHelper {
    public static WindowInsets.Builder createInsetsBuilder() {
        return new WindowInsets.Builder();
    }
}
