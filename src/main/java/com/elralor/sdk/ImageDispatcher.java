/*
 * Hands every message to an ImageListener as ImageData on a dedicated background thread, queued
 * through that thread's Handler so onEvent returns immediately.
 */
package com.elralor.sdk;

import android.os.Handler;
import android.os.HandlerThread;

import com.elralor.sdk.api.images.ImageData;
import com.elralor.sdk.api.images.ImageListener;

public class ImageDispatcher implements EventListener {

    private final HandlerThread thread;
    private final Handler handler;
    private final ImageListener listener;

    @Override
    public void onEvent(AnalyticsMessage message) {
        handler.post(() -> deliverImage(message));
    }

    public ImageDispatcher(ImageListener listener) {
        thread = new HandlerThread("images_thread");
        this.listener = listener;
        thread.start();
        handler = new Handler(thread.getLooper());
    }

    private void deliverImage(AnalyticsMessage message) {
        // Casts the value to ImageData whatever the message type is.
        listener.onImage((ImageData) message.getValue());
    }
}
