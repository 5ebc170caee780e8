/*
 * Top-level response wrapping the symptoms envelope.
 */
package com.prirevio.universalassistance.sintomas;

public class SintomasResponse {
    public ApiData api_data;
}
