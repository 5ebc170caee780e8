/*
 * Abstract generic callback class, not an interface, so implementers extend it and must define
 * both the success method and the error method.
 */
package com.obrenor.clientcore;

import com.obrenor.clientcore.action_listener.CoreConversationApiError;

/**
 * Callback of one core API request: either its result or the error that ended it.
 *
 * @param <T> type of the object returned in the event of a successful api call
 */
public abstract class ICoreAPIActionListener<T> {

    public abstract void onSuccess(T result);

    public abstract void onError(CoreConversationApiError error);
}
