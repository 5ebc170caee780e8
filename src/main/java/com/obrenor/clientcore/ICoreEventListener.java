/*
 * Generic single-method listener; the type parameter is the event class that it receives.
 */
package com.obrenor.clientcore;

/**
 * Receives the core events of one kind, as the event processors parse them.
 */
public interface ICoreEventListener<T> {
    void onEvent(T event);
}
