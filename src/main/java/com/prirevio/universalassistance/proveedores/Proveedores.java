/*
 * One provider with id, name, operating unit and its list of branches; serializable.
 */
package com.prirevio.universalassistance.proveedores;

import java.io.Serializable;
import java.util.List;

public class Proveedores implements Serializable{
  public String id;
  public String name;
  public String operatingUnit;
  public List<Brances> branches;

}
