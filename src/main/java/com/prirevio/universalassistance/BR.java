/*
 * Declares the empty class BR, with no fields or methods.
 */
package com.prirevio.universalassistance;

public class BR {
}
