/*
 * Wraps the list of providers carried in ApiDataProveedores.data.
 */
package com.prirevio.universalassistance.proveedores;

import java.util.List;

public class DataProvider {
  public List<Proveedores> providers;

}
