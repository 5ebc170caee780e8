/*
 * Carries the derivations list inside ApiDataDerivation's data field.
 */
package com.prirevio.universalassistance.tiposDerivacion;

import com.prirevio.universalassistance.urgency.Derivation;

import java.util.List;

public class ListDerivation {
    public List<Derivation> derivations;

}
