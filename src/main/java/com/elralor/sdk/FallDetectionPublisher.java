/*
 * Relays FALL_DETECTED messages to a fall detection listener on a dedicated handler thread started
 * in the constructor, and ignores other types. Posting keeps the publishing thread from running
 * listener code. Because the looper has a single thread, messages reach the listener one at a time
 * in posting order. The payload must be FallDetectionData, or the cast fails on the handler
 * thread.
 */
package com.elralor.sdk;

import android.os.Handler;
import android.os.HandlerThread;

import com.elralor.sdk.api.fall_detection.FallDetectionData;
import com.elralor.sdk.api.fall_detection.FallDetectionListener;

public class FallDetectionPublisher implements EventListener {
    private final HandlerThread handlerThread;
    private final Handler handler;
    private final FallDetectionListener listener;

    public FallDetectionPublisher(FallDetectionListener listener) {
        this.handlerThread = new HandlerThread("fall_detection_publisher_thread");
        this.listener = listener;
        this.handlerThread.start();
        this.handler = new Handler(this.handlerThread.getLooper());
    }

    @Override
    public void onEvent(AnalyticsMessage message) {
        if (message.getType() == MessageType.FALL_DETECTED) {
            this.handler.post(() -> {
                FallDetectionPublisher.this.dispatchFallDetection(message);
            });
        }
    }

    private void dispatchFallDetection(AnalyticsMessage message) {
        FallDetectionData data = (FallDetectionData) message.getValue();
        this.listener.onFallDetectionData(data);
    }
}
