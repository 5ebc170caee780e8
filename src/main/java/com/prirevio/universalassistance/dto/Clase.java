/*
 * Wraps a list of Atributos entries in a single field.
 */
package com.prirevio.universalassistance.dto;

import java.util.ArrayList;

public class Clase{
    public ArrayList<Atributos> atributosDTOs;
}
