/*
 * A single named entry on a travel list with its checked state.
 */
package com.prirevio.universalassistance.dto;

public class ListaViajeItem {

    public String nombre;
    public boolean checked;
}
