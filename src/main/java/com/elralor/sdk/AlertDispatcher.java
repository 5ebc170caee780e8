/*
 * Forwards warning and error messages to a SessionInfoListener on a dedicated background thread.
 * onEvent only queues each message on that thread's Handler, so callers return at once and
 * deliveries run one at a time in posting order.
 */
package com.elralor.sdk;

import android.os.Handler;
import android.os.HandlerThread;

import com.elralor.sdk.api.alerts.ErrorData;
import com.elralor.sdk.api.alerts.WarningData;
import com.elralor.sdk.api.session.SessionInfoListener;

public class AlertDispatcher implements EventListener {

    private final HandlerThread thread;
    private final Handler handler;
    private final SessionInfoListener listener;

    @Override
    public void onEvent(AnalyticsMessage message) {
        handler.post(() -> deliverAlert(message));
    }

    public AlertDispatcher(SessionInfoListener listener) {
        thread = new HandlerThread("alerts_thread");
        this.listener = listener;
        // The thread is started before getLooper is called, since a looper exists only once the
        // thread runs.
        thread.start();
        handler = new Handler(thread.getLooper());
    }

    private void deliverAlert(AnalyticsMessage message) {
        // Messages of any other type are ignored without notice.
        if (message.getType() == MessageType.WARNING) {
            listener.onWarning((WarningData) message.getValue());
        } else if(message.getType() == MessageType.ERROR) {
            listener.onError((ErrorData) message.getValue());
        }
    }

}
