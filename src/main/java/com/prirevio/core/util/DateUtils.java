/*
 * Declares an empty public class with no fields or methods.
 */
package com.prirevio.core.util;

public class DateUtils {
}
