/*
 * Expense entry with an id, name, responsible party, date and amount. Equality and hash use only
 * the id, while natural order follows the date converted through DateUtils.toJavaDate.
 */
package com.prirevio.universalassistance.dto;

import com.prirevio.universalassistance.util.DateUtils;


public class GastoItem implements Comparable{

    public String id;
    public String nombre;
    public String responsable;
    public Date fecha;

    public Monto montoDTO;

    /**
     * Requires exactly the same class and a non-null id on this instance.
     */
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        GastoItem gastoDTO = (GastoItem) o;

        if (!id.equals(gastoDTO.id)) return false;

        return true;
    }

    public int hashCode() {
        return id.hashCode();
    }

    /**
     * Sorting a list of items puts the earliest fecha first, after both dates are converted to
     * java dates.
     */
    @Override
    public int compareTo(Object o)
    {
        GastoItem g = (GastoItem)o;
        return DateUtils.toJavaDate(fecha).compareTo( DateUtils.toJavaDate(g.fecha)) ;
    }
}
