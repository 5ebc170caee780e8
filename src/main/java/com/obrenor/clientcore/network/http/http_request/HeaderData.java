/*
 * Holds the three header values that each request's send passes to the HTTP service: auth token,
 * session id and user agent. They can be set at construction or later through the setters.
 */
package com.obrenor.clientcore.network.http.http_request;

import androidx.annotation.NonNull;

/**
 * HTTP Request headers
 */
public class HeaderData {
    /**
     * The fields stay null when the no-argument constructor is used, so the getters can return
     * null until the setters run.
     */
    private String authToken = null;
    private String sessionId = null;
    private String userAgent = null;

    public HeaderData(@NonNull String authToken, @NonNull String sessionId, @NonNull String userAgent) {
        this.authToken = authToken;
        this.sessionId = sessionId;
        this.userAgent = userAgent;
    }

    public HeaderData() {
    }

    public String getAuthToken() {
        // Prefixes the raw token with "bearer " for the authorization header, so token abc gives
        // "bearer abc". A null token yields null, not "bearer null".
        return authToken != null? "bearer " + authToken : null;
    }
    public String getSessionId(){
        return sessionId;
    }
    public String getUserAgent(){
        return userAgent;
    }

    public void setAuthToken(String authToken) {
        this.authToken = authToken;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setUserAgent(String userAgent) {
        this.userAgent = userAgent;
    }
}
