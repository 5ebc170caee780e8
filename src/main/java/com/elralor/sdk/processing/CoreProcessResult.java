/*
 * Holds the result of processing one frame: region of interest, validity code, face angles, RGB
 * pixels and face distance. Every field is final and is set only through the constructor. The
 * getters return the stored objects directly.
 */
package com.elralor.sdk.processing;

import android.graphics.Rect;

/**
 * Result of an input frame processing call (single frame)
 */
public class CoreProcessResult {

    // Manipulated by native code
    @SuppressWarnings("unused")
    private final Rect mROI;

    @SuppressWarnings("unused")
    private final int mImageValidity;

    @SuppressWarnings("unused")
    private final double[] mFaceAngles;

    @SuppressWarnings("unused")
    private final int[] mImageRGB;

    /**
     * Boxed so that it can be null, unlike the primitive validity code.
     */
    @SuppressWarnings("unused")
    private final Double mFaceDistance;

    public CoreProcessResult(Rect roi,
                              int imageValidity,
                              double[] faceAngles,
                              int[] imageRGB,
                              Double faceDistance) {
        this.mROI = roi;
        this.mImageValidity = imageValidity;
        this.mFaceAngles = faceAngles;
        this.mImageRGB = imageRGB;
        this.mFaceDistance = faceDistance;
    }

    /**
     * The array is returned as stored, not copied, so changes by the caller show up in this
     * result; the same holds for getImageRGB.
     */
    public double[] getFaceAngles() {
        return mFaceAngles;
    }

    public Double getFaceDistance() {
        return mFaceDistance;
    }

    public int[] getImageRGB() {
        return mImageRGB;
    }

    public int getImageValidity() {
        return mImageValidity;
    }

    public Rect getROI() {
        return mROI;
    }
}
