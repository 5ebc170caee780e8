/*
 * Session with no behaviour of its own: each Session method delegates straight to the abstract
 * base class. The constructor passes every argument to the base class unchanged, including the PPG
 * device control, both measurement engines, the runner, callbacks, recorder, config and the
 * secondary-source flag. It differs from the error-filtering session only in keeping the base
 * onError.
 */
package com.elralor.sdk.session;

import com.elralor.sdk.MeasurementEngine;
import com.elralor.sdk.MeasurementSession;
import com.elralor.sdk.PpgDeviceControl;
import com.elralor.sdk.SessionConfig;
import com.elralor.sdk.SessionRecorder;
import com.elralor.sdk.SessionRunner;
import com.elralor.sdk.api.session.Session;
import com.elralor.sdk.api.session.SessionState;

class PlainSession extends AbstractSession implements Session {
    PlainSession(PpgDeviceControl ppgDeviceControl, MeasurementEngine primaryMeasurement, MeasurementEngine secondaryMeasurement, SessionRunner sessionRunner, MeasurementSession callbacks, SessionRecorder recorder, SessionConfig config, boolean secondarySourceEnabled) {
        super(ppgDeviceControl, primaryMeasurement, secondaryMeasurement, sessionRunner, callbacks, recorder, config, secondarySourceEnabled);
    }

    @Override
    public SessionState getState() {
        return super.getState();
    }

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
