/*
 * Unchecked RTException subtype wrapping a cancelled-I/O exception as its cause.
 */
package com.prirevio.core.runtime;

/**
 * Wrapper unchecked exception IOCancelledException.
 */
public class RTIOCancelledException extends RTException {

	public RTIOCancelledException(Exception cause) {
		super (cause);
	}

}
