/*
 * Unchecked RTException subtype wrapping an XML pull parser exception as cause.
 */
package com.prirevio.core.runtime;

/**
 * Wrapper unchecked exception XmlPullParserException.
 */
public class RTXmlPullParserException extends RTException {

	public RTXmlPullParserException(Exception cause) {
		super(cause);
	}
}
