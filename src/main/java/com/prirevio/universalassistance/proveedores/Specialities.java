/*
 * One speciality of a branch: id, name and its WorkingHours list; serializable.
 */
package com.prirevio.universalassistance.proveedores;

import java.io.Serializable;
import java.util.ArrayList;

public class Specialities implements Serializable{
  public String id;
  public String name;
  public ArrayList<WorkingHours> workingHours;
}
