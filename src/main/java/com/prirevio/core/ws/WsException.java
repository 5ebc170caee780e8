/*
 * Runtime exception that carries a code string along with the message and cause.
 */
package com.prirevio.core.ws;

public class WsException extends RuntimeException {

	private String code;

	public WsException(String message, Throwable e, String code) {
		super(message, e);
		this.code = code;
	}

	public String getCode() {
		return code;
	}
}
