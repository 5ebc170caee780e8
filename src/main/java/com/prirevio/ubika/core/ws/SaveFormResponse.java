/*
 * Accepts a form-save reply but reads nothing from its body.
 */
package com.prirevio.ubika.core.ws;

import com.prirevio.core.libs.org.kxml2.KXmlParser;

public class SaveFormResponse extends Response {

	@Override
	protected void parseResponseBody(KXmlParser parser) {
	}

}
