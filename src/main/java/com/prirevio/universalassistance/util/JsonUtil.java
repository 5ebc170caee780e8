/*
 * Declares the JsonUtil type, which holds no fields or methods.
 */
package com.prirevio.universalassistance.util;

public class JsonUtil {
}
