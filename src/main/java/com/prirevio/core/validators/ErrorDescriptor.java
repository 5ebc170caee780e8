/*
 * Implements IErrorDescriptor with no fields or methods.
 */
package com.prirevio.core.validators;

public class ErrorDescriptor implements IErrorDescriptor {
}
