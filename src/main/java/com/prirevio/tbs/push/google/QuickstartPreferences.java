/*
 * Declares an empty public class with no fields or methods.
 */
package com.prirevio.tbs.push.google;

public class QuickstartPreferences {
}
