/*
 * Forwards each message arriving on the port to f_2.a, wrapped in a new E that carries the host,
 * message, session and WebView, together with an F built from the same host.
 */
package com.microsoft.clarity.g;

import android.webkit.WebMessage;
import android.webkit.WebMessagePort;
import android.webkit.WebView;

import com.microsoft.clarity.m.f_2;

/**
 * Handles a single web message received from the web view.
 */
public final class G extends WebMessagePort.WebMessageCallback {
    public final J a;
    public final x b;
    public final WebView c;

    public G(J host, x session, WebView webView) {
        this.a = host;
        this.b = session;
        this.c = webView;
    }

    @Override
    public final void onMessage(WebMessagePort webMessagePort, WebMessage webMessage) {
        // Fresh E and F objects are built for every message, so callbacks share only the three
        // fields fixed at construction.
        f_2.a(
            new E(this.a, webMessage, this.b, this.c),
            new F(this.a),
            (B) null, 10
        );
    }
}
