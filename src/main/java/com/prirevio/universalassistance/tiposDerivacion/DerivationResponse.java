/*
 * Top-level response body wrapping the ApiDataDerivation block under api_data.
 */
package com.prirevio.universalassistance.tiposDerivacion;

public class DerivationResponse {
    public ApiDataDerivation api_data;
}
