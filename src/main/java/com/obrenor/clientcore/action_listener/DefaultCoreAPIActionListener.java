package com.obrenor.clientcore.action_listener;

import androidx.annotation.NonNull;

import com.obrenor.clientcore.ICoreAPIActionListener;

/**
 * Forwards API results to the wrapped listener and passes errors to the error handler as well.
 *
 * @param <T> type of the object returned in the event of a successful api call
 */
public class DefaultCoreAPIActionListener<T> extends ICoreAPIActionListener<T> {

    private final ICoreAPIActionListener<T> listener;
    private final ICoreClientActionErrorHandler errorHandler;

    public DefaultCoreAPIActionListener(@NonNull ICoreAPIActionListener<T> listener, @NonNull ICoreClientActionErrorHandler errorHandler) {
        this.listener = listener;
        this.errorHandler = errorHandler;
    }

    /**
     * Callback in the case of an error
     *
     * @param error {@link CoreConversationApiError} object to inform the client of what has gone wrong
     */
    @Override
    public void onError(CoreConversationApiError error) {
        // The wrapped listener is told first. If it throws, handleError is never reached.
        listener.onError(error);

        errorHandler.handleError(error);
    }

    /**
     * Callback when an API request is successful
     *
     * @param result data to be returned on success; may be null
     */
    @Override
    public void onSuccess(T result) {
        // Successes are not sent to the error handler.
        listener.onSuccess(result);
    }
}
