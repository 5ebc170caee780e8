/*
 * Contract for a runner that takes a listener, starts, and terminates.
 */
package com.elralor.sdk;

public interface SessionRunner {

    void setListener(SessionListener listener);

    void start();

    void terminate();
}
