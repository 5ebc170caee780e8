/*
 * Offers a static invoke method whose empty body does nothing at all.
 */
package com.elralor.sdk;

public abstract class NoOpHook {

    public static void invoke() {
    }
}
