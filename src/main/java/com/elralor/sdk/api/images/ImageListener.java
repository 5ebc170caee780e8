/*
 * Callback contract that delivers one ImageData to its implementer per onImage call.
 */
package com.elralor.sdk.api.images;

public interface ImageListener
{
    void onImage(ImageData imageData);
}
