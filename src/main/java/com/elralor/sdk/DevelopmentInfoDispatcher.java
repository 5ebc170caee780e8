/*
 * Forwards analytics events to a DevelopmentListener on a dedicated background thread. onEvent
 * only posts to a Handler bound to that thread's looper, so callers return at once and the
 * listener gets calls one at a time, in posting order, off the caller's thread.
 */
package com.elralor.sdk;

import android.os.Handler;
import android.os.HandlerThread;

import com.elralor.sdk.api.fall_detection.ActivityLevelData;
import com.elralor.sdk.internal.MeasurementInfo;
import com.elralor.sdk.processing.AmbienceData;
import com.elralor.sdk.processing.PAIData;
import com.elralor.sdk.processing.SNRData;
import com.elralor.sdk.session.DevelopmentListener;

public class DevelopmentInfoDispatcher implements EventListener {

	private final DevelopmentListener listener;
	private final HandlerThread thread = new HandlerThread("development_info_thread");
	private final Handler handler;

	public DevelopmentInfoDispatcher(DevelopmentListener listener) {
		this.listener = listener;
		// The thread is started before its looper is requested, so the Handler has a running
		// looper to bind to.
		thread.start();
		handler = new Handler(thread.getLooper());
	}

	@Override
	public void onEvent(AnalyticsMessage message) {
		handler.post(() -> dispatchMessage(message));
	}

	private void dispatchMessage(AnalyticsMessage message) {
		// Each listed type casts the value to its matching data class; any other message type is
		// dropped without a call.
		switch (message.getType()) {
			case SNR_DATA:
				listener.onSNRData((SNRData) message.getValue());
				break;
			case PAI_DATA:
				listener.onPAIData((PAIData) message.getValue());
				break;
			case AMBIENCE_DATA:
				listener.onAmbienceData((AmbienceData) message.getValue());
				break;
			case MEASUREMENT_START:
				listener.onMeasurementInfo((MeasurementInfo) message.getValue());
				break;
			case ACTIVITY_LEVEL:
				listener.onActivityLevelData((ActivityLevelData) message.getValue());
				break;
		}
	}
}
