/*
 * Declares an interface with no methods, implemented by ValidatorBase.
 */
package com.prirevio.core.validators;

public interface IValidator {
}
