package com.prirevio.core.runtime;

/**
 * Wrapper unchecked exception ConnRefused.
 */
public class RTWsConnRefused extends RTException {

	public RTWsConnRefused(Exception cause) {
		// Wraps the cause unchecked; the message comes from the cause.
		super(cause);
	}	
}
