/*
 * Contract for the HTTP layer: it holds session-wide header values (auth token, session id, user
 * agent) and dispatches HttpRequest items, with an optional host and Gson per request.
 */
package com.obrenor.clientcore.network.http;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.obrenor.clientcore.network.http.http_request.HttpRequest;

public interface IHttpManager {

    /**
     * Resets stored session data; HttpManager clears only the auth token.
     */
    void clearData();

    @NonNull
    String getAuthToken();

    @NonNull
    String getSessionId();

    @NonNull
    String getUserAgent();

    <T> String sendRequest(@NonNull final Context invokerContext,
                           @NonNull final HttpRequest<T> requestItem,
                           @Nullable String url,
                           @Nullable Gson gson);

    void setAuthToken(@NonNull String authToken);

    void setRestEnvironmentHost(@NonNull String restEnvironmentHost);

    void setSessionId(@NonNull String sessionId);

    void setUserAgent(@NonNull String userAgent);
}
