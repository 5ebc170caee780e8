/*
 * Receives session events as JsonSerializable objects through a single onEvent method.
 */
package com.elralor.sdk;

public interface SessionEventListener {

    void onEvent(JsonSerializable event);

}
