/*
 * Holds the envelope of a triage reply: a numeric status code, the payload and a message text.
 */
package com.prirevio.universalassistance.deteccionUrgencia;

public class ApiDataUrgencia {
    public int code;
    public DataUrgencia data;
    public String message;
}
