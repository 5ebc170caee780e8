/*
 * Checked exception that carries only a message, so callers must catch or declare it.
 */
package com.evdenor.manager.exception;

/**
 * Thrown by the message center calls when they are used out of order or without a callback.
 */
public class PIOMCMessageException extends Exception {
    public PIOMCMessageException(String message) {
        super(message);
    }
}
