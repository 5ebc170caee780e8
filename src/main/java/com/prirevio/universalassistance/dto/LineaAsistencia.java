/*
 * Groups assistance lines under a country, with a showFirst flag, and sorts by country name.
 */
package com.prirevio.universalassistance.dto;

import java.util.ArrayList;

/**
 * lista de las lineas asistencia correspondiente al cliente login
 */
public class LineaAsistencia implements Comparable{

    public String pais;
    public boolean showFirst;
    public ArrayList<Linea> lineaDTOArrayList;

    /**
     * Compares the pais strings only, ignoring showFirst. The comparison is case sensitive, so
     * "Zambia" sorts before "argentina".
     */
    public int compareTo(Object o) {
        LineaAsistencia l = (LineaAsistencia)o;
        return this.pais.compareTo(l.pais);
    }

    @Override
    public String toString() {
        return pais;
    }
}
