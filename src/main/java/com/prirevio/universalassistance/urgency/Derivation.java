/*
 * A serializable referral target with a code, a name and a numeric importance.
 */
package com.prirevio.universalassistance.urgency;

import java.io.Serializable;

public class Derivation implements Serializable {
    public String code;
    public String name;
    public int importance;
}
