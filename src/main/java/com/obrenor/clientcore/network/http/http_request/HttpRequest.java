/*
 * Base for the requests in this package. Subclasses store their parameters and implement send,
 * which builds a Retrofit call and enqueues it with getDefaultCallBack. The base owns the listener
 * and a random client reference made once per instance, so repeated send calls on one object
 * return the same string. The shared callback turns each outcome into a listener call: onSuccess
 * with the body for a successful status, or onError with a general error when the transport fails
 * or the status is not successful.
 */
package com.obrenor.clientcore.network.http.http_request;

import androidx.annotation.NonNull;

import com.obrenor.clientcore.ICoreAPIActionListener;
import com.obrenor.clientcore.action_listener.CoreConversationApiError;
import com.obrenor.utils.logger.Log;

import java.io.IOException;
import java.util.UUID;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * A wrapper class for HTTP request action
 * @param <T> represents the type of the response body
 */
public abstract class HttpRequest<T> {
    private final ICoreAPIActionListener<T> listener;
    private final String clientReference;
    
    HttpRequest(ICoreAPIActionListener<T> listener)
    {
        this.listener = listener;
        // A fresh UUID per instance gives each request object its own reference, which stays
        // stable across repeated send calls.
        this.clientReference = UUID.randomUUID().toString();
    }

    /**
     * Each implementation shown enqueues its call and returns the client reference without waiting
     * for the network.
     */
    public abstract String send(@NonNull Retrofit retrofit, @NonNull HeaderData headerData);

    String getClientReference(){
        return clientReference;
    }

    Callback<T> getDefaultCallBack() {
        return new Callback<T>() {
            @Override
            public void onFailure(@NonNull Call<T> call, @NonNull Throwable t) {
                Log.w(this.getClass().getName(), "HttpRequest:send():onFailure: " + t);
                // A transport failure carries no HTTP body, so the throwable's message is the only
                // detail passed on.
                listener.onError(CoreConversationApiError.generalError(
                        this.getClass().getName() + " failed", t.getMessage()));
            }

            @Override
            public void onResponse(@NonNull Call<T> call, @NonNull Response<T> response) {
                Log.d(this.getClass().getName(), "HttpRequest:send():onResponse: " + response);
                // isSuccessful covers statuses 200 to 299. The body may be null, as with Void
                // responses, and is passed on as it is.
                if (response.isSuccessful()){
                    listener.onSuccess(response.body());
                } else {
                    try {
                        // Uses the error body text when there is one. Reading it can throw
                        // IOException, and in that case the catch falls back to the HTTP status
                        // message.
                        listener.onError(CoreConversationApiError.generalError(
                                this.getClass().getName() + " failed", response.errorBody() != null ? response.errorBody().string() : null));
                    } catch (IOException e) {
                        listener.onError(CoreConversationApiError.generalError(
                                this.getClass().getName() + " failed", response.message()));
                    }
                }
            }
        };
    }

    public ICoreAPIActionListener<T> getListener(){
        return listener;
    }
}
