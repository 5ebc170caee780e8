/*
 * Declares an empty class with no fields or methods.
 */
package com.prirevio.ubika;

public class Dummy {}
