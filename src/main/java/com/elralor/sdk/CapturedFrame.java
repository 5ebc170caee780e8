/*
 * Immutable holder that pairs a BitmapFrame description with its Bitmap and a ready flag, and is
 * the result type of FrameProcessor.process.
 */
package com.elralor.sdk;

import android.graphics.Bitmap;

public class CapturedFrame {

    private final BitmapFrame info;
    private final Bitmap bitmap;
    private final boolean ready;

    public CapturedFrame(BitmapFrame info, Bitmap bitmap, boolean ready) {
        this.info = info;
        this.bitmap = bitmap;
        this.ready = ready;
    }

    public BitmapFrame getInfo() {
        return this.info;
    }

    public Bitmap getBitmap() {
        return this.bitmap;
    }

    public boolean isReady() {
        return this.ready;
    }
}
