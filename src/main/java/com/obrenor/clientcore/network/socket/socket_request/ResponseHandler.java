/*
 * Turns a parsed response into a success callback on the request's listener; when the request has
 * no listener, the response is still parsed and then dropped.
 */
package com.obrenor.clientcore.network.socket.socket_request;

import com.obrenor.clientcore.ICoreAPIActionListener;

public class ResponseHandler<T> extends CAPIRequest<T> {
    public ResponseHandler(Request<ICoreAPIActionListener<T>, T> request) {
        super(request);
    }

    @Override
    final void onParsedResponseData(final T parsedObj) {
        if (getRequest().getListener() == null) {
            return;
        }
        getRequest().getListener().onSuccess(parsedObj);
    }
}
