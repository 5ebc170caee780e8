package com.obrenor.client.request_listener;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Callback which returns the API result of a request.
 *
 * @param <T> type of the object returned in the event of a successful api call
 */
public interface NexmoRequestListener<T> {
    /**
     * Callback when an API request is successful
     *
     * @param status data to be returned on success; may be null
     */
    void onSuccess(@Nullable T status);

    /**
     * Callback in the case of an error
     *
     * @param apiError {@link NexmoApiError} object to inform the client of what has gone wrong
     */
    void onError(@NonNull NexmoApiError apiError);
}
