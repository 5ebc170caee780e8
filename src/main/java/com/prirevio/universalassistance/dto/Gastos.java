/*
 * Groups expense items under an id and name, together with a list of total amounts. Equality and
 * hash rely on the id alone.
 */
package com.prirevio.universalassistance.dto;

import java.util.ArrayList;

public class Gastos {
    public String id;
    public String nombre;

    public ArrayList<GastoItem> gastoItemDTOList;

    public ArrayList<Monto> montoTotalList;

    /**
     * Uses instanceof, so subclasses may compare equal, unlike GastoItem's exact-class check. The
     * id must be non-null.
     */
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Gastos)) return false;

        Gastos gastosDTO = (Gastos) o;

        if (!id.equals(gastosDTO.id)) return false;

        return true;
    }

    public int hashCode() {
        return id.hashCode();
    }
}
