/*
 * Declares an empty final helper class with no fields or methods.
 */
package com.prirevio.core.util;

public final class RegExHelper {
}
