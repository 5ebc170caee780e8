/*
 * Message, numeric code and DataProvider payload held in a provider response's api_data.
 */
package com.prirevio.universalassistance.proveedores;

public class ApiDataProveedores {
  public String message;
  public int code;
  public DataProvider data;
}
