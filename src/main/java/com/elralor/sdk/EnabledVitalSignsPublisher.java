/*
 * Forwards ENABLED_VITAL_SIGNS messages to a session info listener on a background looper thread
 * that the constructor starts. Because the delivery is posted, the thread that publishes never
 * runs listener code. Other message types are dropped. The payload is cast to
 * SessionEnabledVitalSigns, so a message of this type must carry one, or the cast fails on the
 * handler thread.
 */
package com.elralor.sdk;

import android.os.Handler;
import android.os.HandlerThread;

import com.elralor.sdk.api.SessionEnabledVitalSigns;
import com.elralor.sdk.api.session.SessionInfoListener;

public class EnabledVitalSignsPublisher implements EventListener {
    private final HandlerThread handlerThread;
    private final Handler handler;
    private final SessionInfoListener listener;

    public EnabledVitalSignsPublisher(SessionInfoListener listener) {
        this.handlerThread = new HandlerThread("enable_vital_signs_thread");
        this.listener = listener;
        this.handlerThread.start();
        this.handler = new Handler(this.handlerThread.getLooper());
    }

    @Override
    public void onEvent(AnalyticsMessage message) {
        if (message.getType() == MessageType.ENABLED_VITAL_SIGNS) {
            this.handler.post(() -> {
                EnabledVitalSignsPublisher.this.dispatchEnabledVitalSigns(message);
            });
        }
    }

    private void dispatchEnabledVitalSigns(AnalyticsMessage message) {
        this.listener.onEnabledVitalSigns((SessionEnabledVitalSigns) message.getValue());
    }
}
