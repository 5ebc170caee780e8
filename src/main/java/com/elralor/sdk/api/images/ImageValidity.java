/*
 * Integer image validity codes, with VALID as zero and each other code counting up from it, 1
 * through 5.
 */
package com.elralor.sdk.api.images;

@SuppressWarnings({"unused", "RedundantSuppression"})
public abstract class ImageValidity
{
    public static final int VALID = 0;
    public static final int INVALID_DEVICE_ORIENTATION = VALID + 1;
    public static final int INVALID_ROI = VALID + 2;
    public static final int TILTED_HEAD = VALID + 3;
    public static final int FACE_TOO_FAR = VALID + 4;
    public static final int UNEVEN_LIGHT = VALID + 5;
}
