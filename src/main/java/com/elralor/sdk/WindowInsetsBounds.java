/*
 * Creates Android window insets animation bounds from a lower and upper Insets pair, passed
 * through unchanged.
 */
package com.elralor.sdk;

import android.graphics.Insets;
import android.view.WindowInsetsAnimation;

public abstract class WindowInsetsBounds {
    public static WindowInsetsAnimation.Bounds create(
            Insets lowerBound,
            Insets upperBound) {
        return new WindowInsetsAnimation.Bounds(
                lowerBound, upperBound);
    }
}
