package com.prirevio.core.runtime;

/**
 * Wrapper unchecked exception HTTPException.
 */
public class RTHTTPException extends RTException {

	public RTHTTPException(Exception cause) {
		// Wraps the cause unchecked; the message comes from the cause.
		super(cause);
	}
}
