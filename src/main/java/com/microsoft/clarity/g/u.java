/*
 * Runnable that, on each run, passes f_2.a a new s holding the capture owner, screen metadata,
 * window, call iteration and this runnable, together with a t built from the same owner.
 */
package com.microsoft.clarity.g;

import android.view.Window;

import com.microsoft.clarity.m.f_2;
import com.microsoft.clarity.models.observers.ScreenMetadata;

public final class u implements Runnable {
    public final v a;
    public final ScreenMetadata b;
    public final Window c;
    /**
     * Copied unchanged into every s that run creates.
     */
    public final int d;

    public u(v captureOwner, ScreenMetadata screenMetadata, Window window, int callIteration) {
        this.a = captureOwner;
        this.b = screenMetadata;
        this.c = window;
        this.d = callIteration;
    }

    @Override
    public final void run() {
        f_2.a(
            new s(this.a, this.b, this.c, this.d, this),
            new t(this.a),
            (com.microsoft.clarity.f.o) null, 26
        );
    }
}
