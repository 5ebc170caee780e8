/*
 * Declares a public class with no fields or methods of its own, so only the default constructor
 * exists.
 */
package com.prirevio.universalassistance.flavors;

public class PhaseGenerator {
}
