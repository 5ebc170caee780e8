/*
 * A phone number kept as a prefix and the number part.
 */
package com.prirevio.universalassistance.dto;

public class Telefono
{
    public String prefijo;
    public String te;
}
