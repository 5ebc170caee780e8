/*
 * Declares an empty abstract class with no fields or methods, usable only as a supertype.
 */
package com.elralor.sdk;

public abstract class SessionCallbacks {}
