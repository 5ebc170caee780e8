/*
 * Checked exception that carries only a message and attaches no cause.
 */
package com.obrenor.client;

class NexmoClientException extends Exception{

    NexmoClientException(String message) {
        super(message);
    }

}
