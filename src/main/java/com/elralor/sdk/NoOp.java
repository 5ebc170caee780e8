/*
 * Provides a static method that does nothing when called.
 */
package com.elralor.sdk;

public abstract class NoOp {

    public static void run() {

    }

}
