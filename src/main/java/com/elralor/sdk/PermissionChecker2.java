/*
 * Declares an abstract class with no members; it cannot be instantiated directly.
 */
package com.elralor.sdk;

public abstract class PermissionChecker2 {}
