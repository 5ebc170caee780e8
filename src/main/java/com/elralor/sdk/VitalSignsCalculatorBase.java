/*
 * Empty abstract class with no fields or methods; it cannot be instantiated.
 */
package com.elralor.sdk;

public abstract class VitalSignsCalculatorBase {}
