/*
 * Wraps the triage reply envelope in a single api_data field.
 */
package com.prirevio.universalassistance.deteccionUrgencia;

public class UrgenciaResponse {
    public ApiDataUrgencia api_data;
}
