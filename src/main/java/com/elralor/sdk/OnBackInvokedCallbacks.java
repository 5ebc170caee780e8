/*
 * Casts any object to OnBackInvokedCallback, throwing ClassCastException if it does not implement
 * that interface.
 */
package com.elralor.sdk;

import android.window.OnBackInvokedCallback;

public abstract class OnBackInvokedCallbacks {
    public static OnBackInvokedCallback of(Object callback) {
        return (OnBackInvokedCallback) callback;
    }
}
