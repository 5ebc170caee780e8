/*
 * Empty public class; it declares no fields, constructors or methods.
 */
package com.prirevio.core.regex;

public class REUtil {
}
