package com.prirevio.core.runtime;

/**
 * Wrapper unchecked exception TimeoutException.
 */

public final class RTTimeoutException extends RTException {

	public RTTimeoutException(Exception cause) {
		// Wraps the cause unchecked; the message comes from the cause.
		super(cause);
	}
}
