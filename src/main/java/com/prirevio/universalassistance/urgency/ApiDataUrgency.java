/*
 * A response wrapper holding a status code, a message and the Urgency payload.
 */
package com.prirevio.universalassistance.urgency;

public class ApiDataUrgency {
    public int code;
    public String message;
    public Urgency data;
}
