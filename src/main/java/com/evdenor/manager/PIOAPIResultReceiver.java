/*
 * Receives the connector service's result on the handler given to the constructor and turns it
 * into a response for the single listener set on it.
 */
package com.evdenor.manager;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

/**
 * Turns the connector service's result (status code, body, content type and the request's extra
 * data, which comes back as the error reason) into a response for the listener.
 */
class PIOAPIResultReceiver extends ResultReceiver {
    private PIOAPICompletionListener listener;

    PIOAPIResultReceiver(Handler handler) {
        super(handler);
    }

    void setListener(PIOAPICompletionListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onReceiveResult(int resultCode, Bundle resultData) {
        // With no listener set, the result is dropped.
        if (listener == null) {
            return;
        }
        PIOInternalResponse response = new PIOInternalResponse();
        response.setStatusCode(resultCode);
        // A null bundle leaves content, content type and error reason unset, while the status code
        // is still passed on.
        if (resultData != null) {
            response.setContent(resultData.getString("content"));
            response.setContentType(resultData.getString("contentType"));
            // The extra data becomes the error reason for every result, successful ones included.
            response.setErrorReason(resultData.getString("extraData"));
        }
        listener.onResponse(response);
    }
}
