package com.prirevio.core.runtime;

/**
 * Wrapper unchecked exception SAXException.
 */
public class RTSAXException extends RTException {

	public RTSAXException(Exception cause) {
		// Wraps the cause unchecked; the message comes from the cause.
		super(cause);
	}
}
