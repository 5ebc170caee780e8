/*
 * Abstract base that gives each validator instance its own ErrorDescriptor, created when the
 * instance is built.
 */
package com.prirevio.core.validators;

public abstract class ValidatorBase implements IValidator {

    protected ErrorDescriptor errorDescriptor = new ErrorDescriptor();
}
