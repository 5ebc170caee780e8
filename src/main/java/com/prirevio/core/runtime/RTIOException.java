package com.prirevio.core.runtime;

/**
 * Wrapper unchecked exception IOException.
 */
public class RTIOException extends RTException {

	public RTIOException(Exception cause) {
		// Wraps the cause unchecked; the message comes from the cause.
		super(cause);
	}
}
