/*
 * An office address with its list of phone entries.
 */
package com.prirevio.universalassistance.dto;

import java.util.List;

public class Oficina {

    public String direccion;
    public List<Telefono> telefonos;
}
