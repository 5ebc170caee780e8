/*
 * Base for the web-service responses. parseResult finds the xml or SOAP-ENV:Envelope element, and
 * parseEnvelope collects res, errCode and errDesc, handing the response or SOAP-ENV:Body element
 * to the subclass's parseResponseBody.
 */
package com.prirevio.ubika.core.ws;

import com.prirevio.core.libs.org.kxml2.KXmlParser;
import com.prirevio.core.libs.org.kxml2.XmlPullParserException;
import com.prirevio.core.tunnel.TunnelResponse;

import java.io.IOException;

public abstract class Response extends TunnelResponse {
	public String wsRes;
	public String wsErrCode;
	public String wsErrDesc;
	
	// event types: 2 = START_TAG
	@Override
	public void parseResult(KXmlParser parser) {
		try {
			int depth = parser.getDepth();
			while (depth <= parser.getDepth()) {
				if( parser.next() == 2 ) {
					if (parser.getName().equals("xml")) {
						parseEnvelope(parser);
					} else if (parser.getName().equals("SOAP-ENV:Envelope")) {
						parseEnvelope(parser);
					}
				}
			}
		} catch (Exception e) {
			// Catching Exception also wraps runtime exceptions from subclass parsers, such as
			// NumberFormatException.
			throw new RuntimeException(e);
		}
	}
	/**
	 * Compares the part of A after its first colon with B, so "SOAP-ENV:Body" against "Body" gives
	 * true. With no colon, indexOf is -1 and all of A is compared; a null A throws inside the try
	 * and yields false.
	 */
	protected boolean parseNamespace(String A, String B) {
		try {
			int iA = A.indexOf(':');
			int iB = A.length();
			A = A.substring(iA + 1, iB);
			if (A.equals(B)) {
				return true;
			}
		} catch (Exception e) {
		}
		return false;
	}
	protected void parseEnvelope(KXmlParser parser)
			throws XmlPullParserException, IOException {
		int depth = parser.getDepth();
		// The loop runs until next() moves the parser above the depth it had on entry, that is,
		// past the closing tag of the element being parsed.
		while (depth <= parser.getDepth()) {
			int state = parser.next();
			if( state == 2 ) {
				if (parser.getName().equals("res")) {
					wsRes = parser.nextText();
				} else if (parser.getName().equals("response") || parser.getName().equals("SOAP-ENV:Body")) {
					parseResponseBody(parser);
				} else if (parser.getName().equals("errCode")) {
					wsErrCode = parser.nextText();
				} else if (parser.getName().equals("errDesc")) {
					wsErrDesc = parser.nextText();
				}
			}
		}
	}
	
	protected abstract void parseResponseBody(KXmlParser parser);
}
