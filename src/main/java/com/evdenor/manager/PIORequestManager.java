/*
 * Subclasses must call init before executeRequest, since the connector needs the stored
 * application context. Each request gets a new connector, with this manager as its completion
 * listener.
 */
package com.evdenor.manager;

import android.content.Context;

import java.util.Map;

/**
 * Base of the SDK's request managers: each request's parameters (the "httpRequest*" keys, a
 * "payload" body or form fields) go to the connector service, and its reply comes back to
 * onResponse.
 */
abstract class PIORequestManager implements PIOAPICompletionListener {
    protected Context context;

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * Told when the means to send requests (the network) come or go.
     */
    public void onRequestStateChanged(boolean requestResourcesAvailable) {
    }

    /**
     * Requests are sent at once; managers whose requests must never wait override this as well.
     */
    public void setQueueing(boolean isQueueing) {
    }

    protected void executeRequest(Map requestParams) {
        // A fresh connector per call, so requests share no connector state.
        new PIOAPIConnector().enqueueRequest(context, requestParams, this);
    }
}
