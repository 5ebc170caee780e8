/*
 * Runs one HTTP request for each queued work item, off the main thread. The caller puts a map in
 * requestParams, with settings under keys that start with httpRequest plus any body fields, and
 * puts a receiver such as PIOAPIResultReceiver in resultReceiver. onHandleWork opens the
 * connection, writes a body only for POST, and reads either the response stream or the error
 * stream. It always sends exactly one result, with status 0 when the request failed before a
 * response code arrived.
 */
package com.evdenor.manager;

import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;

import androidx.annotation.NonNull;
import androidx.core.app.PIOJobIntentService;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * Background work that makes one HTTP request from its parameters and sends the status, body,
 * content type and the request's extra data back through the result receiver. A request that
 * cannot be made at all reports status 0.
 */
public class PIOAPIConnectorService extends PIOJobIntentService {

    @Override
    protected void onHandleWork(@NonNull Intent intent) {
        Map params = (Map) intent.getSerializableExtra("requestParams");
        ResultReceiver receiver = intent.getParcelableExtra("resultReceiver");
        // Without parameters or a receiver there is nobody to answer, so the work ends without a
        // result.
        if (params == null || receiver == null) {
            return;
        }
        Bundle result = new Bundle();
        // The extra data is echoed back unchanged, whatever the outcome of the request.
        result.putString("extraData", (String) params.get("httpRequestExtraData"));
        // Stays 0 when an exception is thrown before the response code is read.
        int status = 0;
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL((String) params.get("httpRequestUrl")).openConnection();
            // The method is GET unless httpRequestType is given.
            String method = params.containsKey("httpRequestType") ? (String) params.get("httpRequestType") : "GET";
            connection.setRequestMethod(method);
            // Connecting and reading may each wait up to 15 seconds before throwing.
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            if (params.get("httpRequestHeaderAccept") != null) {
                connection.setRequestProperty("Accept", (String) params.get("httpRequestHeaderAccept"));
            }
            if (params.get("httpRequestContentType") != null) {
                connection.setRequestProperty("Content-Type", (String) params.get("httpRequestContentType"));
            }
            String body = requestBody(params);
            // A body is written only for POST; for any other method the fields are built but not
            // sent.
            if ("POST".equalsIgnoreCase(method) && body != null) {
                connection.setDoOutput(true);
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body.getBytes(StandardCharsets.UTF_8));
                }
            }
            status = connection.getResponseCode();
            // A status of 400 or above carries its body on the error stream, because
            // getInputStream throws for such codes.
            InputStream in = status >= 400 ? connection.getErrorStream() : connection.getInputStream();
            result.putString("content", read(in));
            result.putString("contentType", connection.getContentType());
            connection.disconnect();
        } catch (IOException | RuntimeException e) {
            PIOLogger.debug("PIOAPICS oHW " + e.getMessage());
            result.putString("content", e.getMessage());
        }
        receiver.send(status, result);
    }

    /**
     * The "payload" entry when there is one, else the entries that are not request settings,
     * form-encoded; null when there is neither.
     */
    private static String requestBody(Map params) throws IOException {
        // A payload entry, such as a JSON body, takes the place of all the other fields.
        if (params.get("payload") != null) {
            return (String) params.get("payload");
        }
        StringBuilder form = new StringBuilder();
        for (Object o : params.entrySet()) {
            Map.Entry entry = (Map.Entry) o;
            String key = String.valueOf(entry.getKey());
            // Setting keys and null values are left out, so {ak=a b, di=7, httpRequestUrl=...}
            // gives "ak=a+b&di=7", in the map's iteration order.
            if (key.startsWith("httpRequest") || entry.getValue() == null) {
                continue;
            }
            if (form.length() > 0) {
                form.append('&');
            }
            form.append(URLEncoder.encode(key, "UTF-8")).append('=')
                    .append(URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8"));
        }
        // Null when nothing is left, so a POST then goes out with no body.
        return form.length() == 0 ? null : form.toString();
    }

    private static String read(InputStream in) throws IOException {
        // The error stream can be null when the response has no body; the content is then null.
        if (in == null) {
            return null;
        }
        try (InputStream stream = in) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = stream.read(buffer)) > 0) {
                bytes.write(buffer, 0, n);
            }
            return bytes.toString("UTF-8");
        }
    }
}
