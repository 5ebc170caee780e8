/*
 * Top-level provider response: an api_status string plus the api_data payload.
 */
package com.prirevio.universalassistance.proveedores;

public class ProovedoresResponse {
  public String api_status;
  public ApiDataProveedores api_data;
}
