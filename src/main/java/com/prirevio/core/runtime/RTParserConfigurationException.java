/*
 * Unchecked RTException subtype wrapping a parser configuration exception as cause.
 */
package com.prirevio.core.runtime;

/**
 * Wrapper unchecked exception ParserConfigurationException.
 */
public class RTParserConfigurationException extends RTException {

	public RTParserConfigurationException(Exception cause) {
		super(cause);
	}
}
