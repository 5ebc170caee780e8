/*
 * Holds the list of top-level Sintomas nodes.
 */
package com.prirevio.universalassistance.sintomas;

import java.util.List;

public class Symptoms {
    public List<Sintomas> symptoms;
}
