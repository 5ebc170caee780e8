/*
 * Writes a caller-chosen cutout mode into an Android window's layout params, changing the passed
 * object in place.
 */
package com.elralor.sdk;

import android.view.WindowManager;

public abstract class DisplayCutoutHelper {
    /**
     * 设置 layoutInDisplayCutoutMode
     */
    public static void setLayoutInDisplayCutoutMode(WindowManager.LayoutParams params, int mode) {
        params.layoutInDisplayCutoutMode = mode;
    }
}
