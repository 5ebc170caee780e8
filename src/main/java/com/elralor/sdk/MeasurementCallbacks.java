/*
 * Declares an abstract class with an empty body: no fields, constructors or methods.
 */
package com.elralor.sdk;

public abstract class MeasurementCallbacks {}
