/*
 * AsyncTask whose background step reads the first URL and whose UI-thread step hands the result to
 * the listener.
 */
package com.evdenor.manager.tasks;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import java.io.InputStream;
import java.net.URL;

/**
 * Downloads one image in the background and hands the decoded bitmap, or null when it could not be
 * fetched or decoded, to its listener.
 */
public class EvdeNorGetImageTask extends AsyncTask<String, Void, Bitmap> {

    public interface EvdeNorImageDownloadListener {
        void onImageDownloaded(Bitmap result);
    }

    private EvdeNorImageDownloadListener listener;

    public void setImageDownloadListener(EvdeNorImageDownloadListener listener) {
        this.listener = listener;
    }

    @Override
    protected Bitmap doInBackground(String... urls) {
        // Only urls[0] is used; try-with-resources closes the stream however the read ends.
        try (InputStream in = new URL(urls[0]).openStream()) {
            return BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        // Without a listener the bitmap is dropped; it must be set before execute so that this
        // step sees it.
        if (listener != null) {
            listener.onImageDownloaded(bitmap);
        }
    }
}
