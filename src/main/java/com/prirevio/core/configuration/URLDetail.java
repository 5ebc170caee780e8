/*
 * Declares an empty class with no fields or behaviour of its own.
 */
package com.prirevio.core.configuration;

public class URLDetail {
}
