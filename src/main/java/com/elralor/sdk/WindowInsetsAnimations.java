/*
 * Creates an Android WindowInsetsAnimation for the given inset type mask, interpolator and
 * duration in milliseconds, passing each argument through unchanged.
 */
package com.elralor.sdk;

import android.view.WindowInsetsAnimation;
import android.view.animation.Interpolator;

public abstract class WindowInsetsAnimations {
    public static WindowInsetsAnimation create(
            int typeMask,
            Interpolator interpolator,
            long durationMillis) {
        return new WindowInsetsAnimation(typeMask, interpolator, durationMillis);
    }
}
