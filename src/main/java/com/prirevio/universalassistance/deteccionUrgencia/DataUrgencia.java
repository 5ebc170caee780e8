/*
 * Carries the triage payload: a speciality, an urgency type, up to three ranked symptoms and a
 * derivation object.
 */
package com.prirevio.universalassistance.deteccionUrgencia;

import com.prirevio.universalassistance.urgency.Derivation;

public class DataUrgencia
{
    public String speciality;
    public String urgencyType;
    public String symptomPrimary;
    public String symptomSecondary;
    public String symptomTertiary;
    public Derivation derivation;
}
