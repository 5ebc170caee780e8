/*
 * Exposes one static, parameterless initialize method that takes no input and returns nothing.
 */
package com.elralor.sdk;

public abstract class SdkBootstrap {
    public static void initialize() {}
}
