/*
 * Session that behaves like the base session except for error handling. When recording is enabled,
 * errors in the MEASUREMENT domain are dropped before they reach the base onError. Every other
 * error, and every error when recording is off, passes through. The remaining overrides only
 * delegate to the base class.
 */
package com.elralor.sdk.session;

import com.elralor.sdk.MeasurementEngine;
import com.elralor.sdk.MeasurementSession;
import com.elralor.sdk.PpgDeviceControl;
import com.elralor.sdk.SessionConfig;
import com.elralor.sdk.SessionRecorder;
import com.elralor.sdk.SessionRunner;
import com.elralor.sdk.api.alerts.ErrorData;
import com.elralor.sdk.api.session.Session;
import com.elralor.sdk.api.session.SessionState;

class MeasurementErrorFilteringSession extends AbstractSession implements Session {
    MeasurementErrorFilteringSession(PpgDeviceControl ppgDeviceControl, MeasurementEngine primaryMeasurement, MeasurementEngine secondaryMeasurement, SessionRunner sessionRunner, MeasurementSession callbacks, SessionRecorder recorder, SessionConfig config, boolean secondarySourceEnabled) {
        super(ppgDeviceControl, primaryMeasurement, secondaryMeasurement, sessionRunner, callbacks, recorder, config, secondarySourceEnabled);
    }

    @Override
    public void onError(ErrorData errorData, MeasurementEngine primaryMeasurement) {
        // Recording is checked first, so the domain is not read when recording is off. With
        // recording on, a null domain throws NullPointerException because equals is called on it.
        if(config.isRecordingEnabled() && errorData.getDomain().equals("MEASUREMENT")) {
            return;
        }

        super.onError(errorData, primaryMeasurement);
    }

    @Override
    public SessionState getState() { return super.getState(); }

    @Override
    public void start(long timeout) {
        super.start(timeout);
    }

    @Override
    public void stop() {
        super.stop();
    }

    @Override
    public void terminate() {
        super.terminate();
    }
}
