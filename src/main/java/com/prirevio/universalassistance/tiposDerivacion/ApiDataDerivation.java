/*
 * Carries a response's numeric code, message and ListDerivation payload.
 */
package com.prirevio.universalassistance.tiposDerivacion;

public class ApiDataDerivation {
    public int code;
    public String message;

    public ListDerivation data;
}
