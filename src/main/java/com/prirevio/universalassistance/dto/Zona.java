/*
 * Plain data holder that pairs a nombre with a list of Oficina objects through public fields.
 */
package com.prirevio.universalassistance.dto;

import java.util.List;

public class Zona {
    public String nombre;
    public List<Oficina> oficinas;
}
