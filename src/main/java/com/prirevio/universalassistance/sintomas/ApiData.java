/*
 * Response envelope holding a numeric status code, a message and the symptom payload.
 */
package com.prirevio.universalassistance.sintomas;

public class ApiData {
    public int code;
    public String message;
    public Symptoms data;
}
