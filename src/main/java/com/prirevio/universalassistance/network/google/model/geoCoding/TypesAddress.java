/*
 * Declares a public class with no members of its own, so it offers only the behaviour inherited
 * from Object.
 */
package com.prirevio.universalassistance.network.google.model.geoCoding;

public class TypesAddress {
}
