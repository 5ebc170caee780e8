/*
 * A country name with its list of zones.
 */
package com.prirevio.universalassistance.dto;

import java.util.List;

public class Pais {

    public String nombre;

    public List<Zona> zonas;

}
