/*
 * One provider branch: id, address, state, city, country, phone, and latitude and longitude kept
 * as strings, plus its specialities.
 */
package com.prirevio.universalassistance.proveedores;

import java.io.Serializable;
import java.util.List;

public class Brances implements Serializable{
  public String id;
  public String address;
  public String state;
  public String city;
  public String country;
  public String phone;
  public String latitude;
  public String longitude;
  public List<Specialities> specialities;

}
