/*
 * Declares an abstract class with no fields, methods or declared constructors.
 */
package com.elralor.sdk;

public abstract class EmptyAnchor {}
