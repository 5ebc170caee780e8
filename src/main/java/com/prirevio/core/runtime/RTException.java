/*
 * Unchecked wrapper for another exception; its message is the cause's non-empty message, else the
 * cause's toString.
 */
package com.prirevio.core.runtime;

public class RTException extends RuntimeException {
	private Exception cause;
	
	public RTException(Exception cause) {
		super();
		this.cause = cause;
	}

	public String getMessage() {
		String initial = cause.getMessage();
		if (initial != null && !initial.equals("")) {
			return initial;
		}
		else {
			return cause.toString();
		}
	}

}
