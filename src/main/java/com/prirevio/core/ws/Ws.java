/*
 * Sends tunnel requests over an IWsConnection and parses the replies. execute turns the request
 * into XML, reads the whole reply into memory, logs it in chunks, parses it into the given
 * response with KXmlParser, and keeps a fresh stream over the same bytes, closing the connection
 * either way. executeAsync runs execute on a new thread and reports to the listener from
 * setWsListener, recording an analytics event built by initAnalytics. The listener and the event
 * are plain fields read from the worker thread, so set them before calling executeAsync.
 */
package com.prirevio.core.ws;

import com.prirevio.core.libs.org.kxml2.KXmlParser;
import com.prirevio.core.tunnel.TunnelRequest;
import com.prirevio.core.tunnel.TunnelResponse;
import com.prirevio.ubika.platform.analytics.AnalyticsEvent;
import com.prirevio.ubika.platform.analytics.AnalyticsUbika;
import com.prirevio.ubika.platform.connection.WsConnectionImpl;
import com.prirevio.ubika.platform.log.Log;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class Ws {

    /**
     * Holds the thread from the most recent executeAsync call; each call replaces it.
     */
    protected Thread requestThread;

    private IWsConnection connection;
    private IWsListener listener;
    private AnalyticsEvent analyticsEvent;

    public Ws() {

        // If creating the connection throws, the exception is only printed and connection stays
        // null.
        if (connection == null) {
            try {
                connection = (IWsConnection) WsConnectionImpl.class.newInstance();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Reads in 1024-byte blocks until read returns -1: a 2500-byte stream is read as 1024, 1024
     * and 452 bytes. The stream is left open.
     */
    private byte[] readAllBytes(InputStream is) throws IOException {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        byte[] buff = new byte[1024];

        int n = is.read(buff);
        while (n >= 0) {
            baos.write(buff, 0, n);
            n = is.read(buff);
        }
        baos.flush();

        return baos.toByteArray();
    }

    /**
     * Text over 4000 characters is logged in pieces of at most 4000: for 9500 characters
     * chunkCount is 2, and the pieces cover 0-4000, 4000-8000 and 8000-9500.
     */
    private void logChunked(StringBuffer sb) {
        if (sb.length() > 4000) {
            Log.ws("sb.length = " + sb.length());
            int chunkCount = sb.length() / 4000;     // integer division
            for (int i = 0; i <= chunkCount; i++) {
                int max = 4000 * (i + 1);
                if (max >= sb.length()) {
                    Log.ws("chunk " + i + " of " + chunkCount + ":" + sb.substring(4000 * i));
                } else {
                    Log.ws("chunk " + i + " of " + chunkCount + ":" + sb.substring(4000 * i, max));
                }
            }
        } else {
            Log.ws(sb.toString());
        }
    }


    /**
     * Exceptions thrown by the listener are logged and swallowed, so a failing onFailed cannot
     * escape the worker thread's catch block.
     */
    private void notifyFailed(IWsListener listener, String errorMessage) {
        if (listener != null) {
            try {
                listener.onFailed(errorMessage);
            } catch (Exception e) {
                Log.e("WS notifyFailed - " + e.getMessage(), e);
            }
        }
    }

    /**
     * Unlike notifyFailed, exceptions from onSuccess are not caught here; in executeAsync they
     * reach the catch block, so the listener then also gets onFailed.
     */
    private void notifySuccess(IWsListener listener, TunnelResponse response) {
        if (listener != null) {
            listener.onSuccess(response);
        }
    }

    public void executeAsync(final TunnelRequest request, final TunnelResponse response) {
        requestThread = new Thread() {
            @Override
            public void run() {
                try {
                    execute(request, response);
                    notifySuccess(listener, response);
                    // Passes a null exception to mark success; analyticsEvent is still null unless
                    // initAnalytics was called first.
                    AnalyticsUbika.getInstance().wsExecute(analyticsEvent, null);
                } catch (Exception e) {
                    // The listener gets only this fixed message asking the user to retry later;
                    // the real cause is only logged.
                    notifyFailed(listener, "No es posible establecer la conexión con el servidor, por favor reintente más tarde.");
                    AnalyticsUbika.getInstance().wsExecute(analyticsEvent, e);
                    Log.e("Error en " + (listener != null ? listener.getClass().getSimpleName() : null), e);
                }
            }
        };

        requestThread.start();
    }

    /**
     * Blocking call. Any failure, including a parse error, is rethrown as a RuntimeException that
     * carries only the message, so the original cause is not attached.
     */
    public void execute(final TunnelRequest request, final TunnelResponse response) {
        try {
            String xml = request.toXml();


            Log.ws("Request: "+request.getClass().getSimpleName());
            Log.ws(xml);

            // The whole body is buffered so that one array can be logged, parsed and exposed again
            // as a stream.
            byte[] bytes = readAllBytes(connection.execBlocking(xml));

            Log.ws("Response: " + response.getClass().getSimpleName());

            // Decoded as UTF-8 for logging only; the parser reads the raw bytes with its own UTF-8
            // setting.
            StringBuffer sb = new StringBuffer(new String(bytes, "UTF-8"));
            logChunked(sb);


            KXmlParser parser = new KXmlParser();

            parser.setInput(new ByteArrayInputStream(bytes), "UTF-8");

            response.parse(parser);


            // Set only after parse succeeds, giving callers a new stream that starts at the
            // beginning of the reply.
            response.xmlInputStream = new ByteArrayInputStream(bytes);

        } catch (Exception e) {
            Log.e("ExecBlocking - " + e.getMessage(), e);
            throw new RuntimeException(e.getMessage());
        } finally {
            // Runs on success and on failure, so each execute ends by closing the connection.
            connection.close();
        }
    }

    /**
     * Goes straight to the connection, skipping the logging and closing that execute does.
     */
    public byte[] getUrlBytes(String url) {
        return connection.getUrlBytes(url);
    }

    /**
     * Must be called before executeAsync, or the analytics call receives a null event.
     */
    public void initAnalytics(String eventName, String source, String version) {
        analyticsEvent = new AnalyticsEvent(eventName);
        analyticsEvent.setParam("source", source);
        analyticsEvent.setParam("version", version);
    }


    public void setWsListener(IWsListener listener) {
        this.listener = listener;
    }

    /**
     * Passed to the connection at once rather than stored here.
     */
    public void setTimeOut(int timeOut) {
        connection.setTimeOut(timeOut);
    }
}
