/*
 * Immutable holder pairing a BitmapFrame with a separate Bitmap, a string id, a double score, a
 * CameraDefaults status and a validity flag.
 */
package com.elralor.sdk;

import android.graphics.Bitmap;

public class ImageFrame {

    private final BitmapFrame frameData;
    private final Bitmap bitmap;
    private final String id;
    private final double score;
    private final CameraDefaults imageStatus;
    private final boolean valid;

    /**
     * Parameter order differs from field order: id comes first and frameData precedes bitmap.
     * Every value is stored as given with no checks, so nulls pass straight through to the
     * getters.
     */
    public ImageFrame(String id, BitmapFrame frameData, Bitmap bitmap, double score, CameraDefaults imageStatus, boolean valid) {
        this.id = id;
        this.frameData = frameData;
        this.bitmap = bitmap;
        this.score = score;
        this.imageStatus = imageStatus;
        this.valid = valid;
    }

    public BitmapFrame getFrameData() {
        return frameData;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public CameraDefaults getImageStatus() {
        return imageStatus;
    }

    public String getId() {
        return id;
    }

    public double getScore() {
        return score;
    }

    public boolean isValid() { return valid; }

}
