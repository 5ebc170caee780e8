/*
 * Pairs a main commercial name with a sequence value for one top-client entry.
 */
package com.prirevio.universalassistance.dto;

public class ClientTop {
    public String NombreComercialPrincipal;
    public String Secuencia;
}
