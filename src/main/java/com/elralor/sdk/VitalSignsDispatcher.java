/*
 * Delivers vital-sign events to a VitalSignsListener on a dedicated background thread. Every
 * message is queued through that thread's Handler, and its type is checked only there: VITAL_SIGN
 * values go to onVitalSign and FINAL_RESULTS go to onFinalResults.
 */
package com.elralor.sdk;

import android.os.Handler;
import android.os.HandlerThread;

import com.elralor.sdk.api.vital_signs.VitalSign;
import com.elralor.sdk.api.vital_signs.VitalSignsListener;
import com.elralor.sdk.session.VitalSignsResultWithCode;

public class VitalSignsDispatcher implements EventListener {

    private final HandlerThread thread;
    private final Handler handler;
    private final VitalSignsListener listener;

    @Override
    public void onEvent(AnalyticsMessage message) {
        handler.post(() -> deliverVitalSignEvent(message));
    }

    public VitalSignsDispatcher(VitalSignsListener listener) {
        thread = new HandlerThread("vital_signs_thread");
        this.listener = listener;
        thread.start();
        handler = new Handler(thread.getLooper());
    }

    private void deliverVitalSignEvent(AnalyticsMessage message) {
        if (message.getType() == MessageType.VITAL_SIGN) {
            listener.onVitalSign((VitalSign) message.getValue());
        } else if (message.getType() == MessageType.FINAL_RESULTS) {
            VitalSignsResultWithCode results = (VitalSignsResultWithCode) message.getValue();
            // Final results are forwarded only when no code is attached; results that carry any
            // code are dropped without telling the listener.
            if (results.getCode() == null) {
                listener.onFinalResults(results.getResults());
            }
        }
    }
}
