/*
 * Builds one certificate-pinned OkHttpClient from the host info at construction and keeps the auth
 * token, session id and user agent in a single HeaderData shared by all requests. On each
 * sendRequest it picks the host, builds a fresh Retrofit around that client and hands it, with the
 * header data, to the request item, which performs the call. Failures are reported through the
 * request's listener, and the method then returns null. An auth token must be set before any
 * request can be sent.
 */
package com.obrenor.clientcore.network.http;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.obrenor.clientcore.action_listener.CoreConversationApiError;
import com.obrenor.clientcore.network.NetworkManager;
import com.obrenor.clientcore.network.http.http_request.HeaderData;
import com.obrenor.clientcore.network.http.http_request.HttpRequest;
import com.obrenor.utils.logger.Log;

import okhttp3.CertificatePinner;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class HttpManager implements IHttpManager {

    private static final String TAG = HttpManager.class.getName();

    /**
     * Shared by every request, because sendRequest passes this same instance to each request item,
     * so a token set or cleared here affects all later requests.
     */
    private final HeaderData headerData = new HeaderData();
    /**
     * Built once in the constructor and never rebuilt. It is null when the host domain can't be
     * read or a pin hash is rejected, and then every sendRequest fails with the configuration
     * error.
     */
    private OkHttpClient httpClient;
    /**
     * Default base URL, used whenever sendRequest is called with a null host.
     */
    private String restEnvironmentHost;

    public HttpManager(@NonNull NetworkManager.HostInfo hostInfo) {
        this.restEnvironmentHost = hostInfo.url;
        this.httpClient = createHttpClient(hostInfo);
    }


    /**
     * Returns null when no client was built, and a null gson falls back to the converter's default
     * Gson. A new Retrofit is made per call so each request can target its own base URL;
     * Retrofit's builder rejects a base URL whose path does not end in a slash.
     */
    private static Retrofit buildService(String restEnvironmentHost, Gson gson, OkHttpClient httpClient) {
        Log.d(TAG, "HttpManager:buildService() with restEnvironmentHost: " + restEnvironmentHost + " gson: " + gson);

        if (httpClient == null) {
            return null;
        }

        GsonConverterFactory converterFactory = gson == null ? GsonConverterFactory.create() : GsonConverterFactory.create(gson);

        return new Retrofit.Builder()
                .baseUrl(restEnvironmentHost)
                .addConverterFactory(converterFactory)
                .client(httpClient)
                .build();
    }


    private static OkHttpClient createHttpClient(@NonNull NetworkManager.HostInfo hostInfo) {
        //build a certificate pinner,
        //this prevents MITM (Man in the middle) attacks
        CertificatePinner.Builder certificatePinnerBuilder = new CertificatePinner.Builder();
        // With no domain there is no host name to attach pins to, so no client is built at all.
        String host = hostInfo.getDomain();

        if (host == null) {
            Log.w(TAG, "HttpManager:createHttpClient() - Invalid URL for httpClient: " + hostInfo.url);
            return null;
        }

        // Every hash is pinned to the same host with the sha256/ prefix, so hashes a and b give
        // pins sha256/a and sha256/b. A single hash that the pinner rejects discards the whole
        // client rather than skipping that one pin.
        for (String publicKeyHash : hostInfo.publicKeyHashes) {
            try {
                certificatePinnerBuilder = certificatePinnerBuilder.add(host, "sha256/" + publicKeyHash);
            } catch (IllegalArgumentException e) {
                Log.w(TAG, "HttpManager:createHttpClient invalid pin hash");
                return null;
            }
        }

        //client build for retrofit with OkHttpClient
        //logging level is taken from the host info
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor(Log.get());
        httpLoggingInterceptor.setLevel(com.obrenor.utils.Log.getHttpInterceptorLogLevel(hostInfo.logLevel));

        return new OkHttpClient.Builder()
                .addInterceptor(httpLoggingInterceptor)
                .certificatePinner(certificatePinnerBuilder.build())
                .build();
    }


    @Override
    public void clearData() {
        // Only the auth token is reset; the session id and user agent stay in place.
        headerData.setAuthToken(null);
    }


    @Override
    @NonNull
    public String getAuthToken() {
        Log.d(TAG, "HttpManager:getAuthToken()");
        return headerData.getAuthToken();
    }


    @Override
    public String getSessionId() {
        return headerData.getSessionId();
    }


    @Override
    public String getUserAgent() {
        return headerData.getUserAgent();
    }


    @Override
    public <T> String sendRequest(@NonNull Context invokerContext,
                                  @NonNull HttpRequest<T> requestItem,
                                  String dynamicEnvironmentHost,
                                  Gson gson) {

        Log.d(TAG, "HttpManager:sendRequest() with request: " + requestItem + " url: " + dynamicEnvironmentHost + " gson: " + gson);

        // For example, sendRequest(ctx, req, null, null) goes to restEnvironmentHost with the
        // default Gson converter.
        if (dynamicEnvironmentHost == null) {
            dynamicEnvironmentHost = restEnvironmentHost;
        }

        // Checked before the Retrofit is built, so a missing token is reported even when the
        // client is also missing. The listener is told and null is returned without sending
        // anything.
        if (headerData.getAuthToken() == null) {
            String errorMsg = "The authToken was never initialized.";
            requestItem.getListener().onError(CoreConversationApiError.badTokenError(invokerContext, errorMsg)
            );
            return null;
        }

        Retrofit retrofit = buildService(dynamicEnvironmentHost, gson, httpClient);
        // A null Retrofit only comes from a null client, so this path means the constructor could
        // not build one.
        if (retrofit == null) {
            requestItem.getListener().onError(CoreConversationApiError.generalError(TAG + " failed", "Invalid environment configuration"));
            return null;
        }

        // The request item makes the call itself with the built Retrofit and the shared header
        // data, and its return value is passed through unchanged.
        return requestItem.send(retrofit, headerData);
    }


    @Override
    public void setAuthToken(@NonNull String authToken) {
        Log.d(TAG, "HttpManager:setAuthToken()");
        headerData.setAuthToken(authToken);
    }


    @Override
    public void setRestEnvironmentHost(@NonNull String restEnvironmentHost) {
        Log.d(TAG, "HttpManager:setRestEnvironmentHost() with: " + restEnvironmentHost);
        // Only the default host changes here; the client and its certificate pins stay as built
        // from the constructor's host info.
        this.restEnvironmentHost = restEnvironmentHost;
    }


    @Override
    public void setSessionId(String sessionId) {
        headerData.setSessionId(sessionId);
    }


    @Override
    public void setUserAgent(String userAgent) {
        headerData.setUserAgent(userAgent);
    }

}
