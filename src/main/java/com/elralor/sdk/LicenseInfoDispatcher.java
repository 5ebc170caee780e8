/*
 * Passes LICENSE_INFO messages to a SessionInfoListener on a dedicated background thread. onEvent
 * checks the type before posting, so other message types never reach that thread's queue.
 */
package com.elralor.sdk;

import android.os.Handler;
import android.os.HandlerThread;

import com.elralor.sdk.api.license.LicenseInfo;
import com.elralor.sdk.api.session.SessionInfoListener;

public class LicenseInfoDispatcher implements EventListener {

    private final HandlerThread thread;
    private final Handler handler;
    private final SessionInfoListener listener;

    @Override
    public void onEvent(AnalyticsMessage message) {
        // Filtering here rather than in the delivery method keeps unrelated messages from being
        // queued at all.
        if (message.getType() == MessageType.LICENSE_INFO) {
            handler.post(() -> deliverLicenseInfo(message));
        }
    }

    public LicenseInfoDispatcher(SessionInfoListener listener) {
        thread = new HandlerThread("license_info_thread");
        this.listener = listener;
        thread.start();
        handler = new Handler(thread.getLooper());
    }

    private void deliverLicenseInfo(AnalyticsMessage message) {
        listener.onLicenseInfo((LicenseInfo)  message.getValue());
    }
}
