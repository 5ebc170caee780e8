/*
 * Holds a list of Derivation objects in its derivations field.
 */
package com.prirevio.universalassistance.tiposDerivacion;

import com.prirevio.universalassistance.urgency.Derivation;

import java.util.List;

public class DerivationPack{

    public List<Derivation> derivations;


}
