/*
 * An urgency result with three symptom levels, a specialty, a type, a priority and a referral
 * Derivation.
 */
package com.prirevio.universalassistance.urgency;

public class Urgency {
    public String symptomPrimary;
    public String symptomSecondary;
    public String symptomTertiary;
    public String speciality;
    /**
     * A boxed Boolean, so this value may be null.
     */
    public Boolean urgencyBreak;
    public String urgencyType;
    public String urgencyPriority;
    public Derivation derivation;
}
