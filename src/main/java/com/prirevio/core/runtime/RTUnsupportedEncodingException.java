/*
 * Unchecked RTException subtype wrapping an unsupported encoding exception as cause.
 */
package com.prirevio.core.runtime;

/**
 * Wrapper unchecked exception UnsupportedEncodingException.
 */
public class RTUnsupportedEncodingException extends RTException {

	public RTUnsupportedEncodingException(Exception cause) {
		super(cause);
	}
}
