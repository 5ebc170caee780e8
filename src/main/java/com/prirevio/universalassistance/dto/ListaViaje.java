/*
 * Named travel list with image and colour int values and its items. equals and hashCode use only
 * the id.
 */
package com.prirevio.universalassistance.dto;

import java.util.ArrayList;

public class ListaViaje {

    public String id;
    public String nombre;

    public int imageId;
    public int colorImage;

    public ArrayList<ListaViajeItem> listaViajeItemDTOList;

    /**
     * Accepts any ListaViaje, including subclasses; the id must be non-null.
     */
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ListaViaje)) return false;

        ListaViaje listaViajeDTO = (ListaViaje) o;

        if (!id.equals(listaViajeDTO.id)) return false;

        return true;
    }

    public int hashCode() {
        return id.hashCode();
    }
}
