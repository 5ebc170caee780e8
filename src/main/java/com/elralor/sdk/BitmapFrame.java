/*
 * Immutable pair of a Bitmap and an integer rotation, both stored exactly as passed without
 * checks.
 */
package com.elralor.sdk;

import android.graphics.Bitmap;

public class BitmapFrame {

    private final Bitmap bitmap;
    private final int rotation;

    public BitmapFrame(Bitmap bitmap, int rotation) {
        this.bitmap = bitmap;
        this.rotation = rotation;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public int getRotation() {
        return rotation;
    }

}
