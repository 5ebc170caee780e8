/*
 * Relays SESSION_STATE messages to a session info listener on a dedicated handler thread started
 * in the constructor, and ignores every other type. Posting keeps listener code off the publishing
 * thread, and the single-threaded looper delivers state changes in the order they were published.
 * The payload must be a SessionState, or the cast fails on the handler thread.
 */
package com.elralor.sdk;

import android.os.Handler;
import android.os.HandlerThread;

import com.elralor.sdk.api.session.SessionInfoListener;
import com.elralor.sdk.api.session.SessionState;

public class SessionStatePublisher implements EventListener {
    private final HandlerThread handlerThread;
    private final Handler handler;
    private final SessionInfoListener listener;

    public SessionStatePublisher(SessionInfoListener listener) {
        this.handlerThread = new HandlerThread("session_info_thread");
        this.listener = listener;
        this.handlerThread.start();
        this.handler = new Handler(this.handlerThread.getLooper());
    }

    @Override
    public void onEvent(AnalyticsMessage message) {
        if (message.getType() == MessageType.SESSION_STATE) {
            this.handler.post(() -> {
                SessionStatePublisher.this.dispatchSessionState(message);
            });
        }
    }

    private void dispatchSessionState(AnalyticsMessage message) {
        this.listener.onSessionStateChange((SessionState) message.getValue());
    }
}
