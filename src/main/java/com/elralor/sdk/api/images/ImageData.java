/*
 * Carries one Bitmap with a Rect region, an integer validity code and optional JSON parameters,
 * all fixed at construction and returned unchanged by getters.
 */
package com.elralor.sdk.api.images;

import android.graphics.Bitmap;
import android.graphics.Rect;

import java.io.Serializable;

import org.json.JSONObject;

@SuppressWarnings({"unused", "RedundantSuppression"})
public class ImageData implements Serializable
{
    private final Bitmap image;
    // Stored as given; neither constructor checks it against the bitmap's bounds.
    private final Rect roi;
    private final int imageValidity;
    private final JSONObject parameters;

    // Delegates with null parameters, so getParameters returns null for images built through this
    // form.
    public ImageData(final Bitmap image, Rect roi, final int imageValidity)
    {
        this(image, roi, imageValidity, null);
    }

    public ImageData(
            final Bitmap image,
            Rect roi,
            final int imageValidity,
            JSONObject parameters)
    {
        this.image = image;
        this.roi = roi;
        this.imageValidity = imageValidity;
        this.parameters = parameters;
    }

    public Bitmap getImage()
    {
        return image;
    }

    public int getImageValidity()
    {
        return imageValidity;
    }

    public JSONObject getParameters()
    {
        return parameters;
    }

    public Rect getROI() { return roi; }
}
