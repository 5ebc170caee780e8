/*
 * Pulls tunnel status fields out of an xml/body response: parse finds the xml element, parseBody
 * finds body, and parseBodyContents stores the res, errCode and errDesc text and hands the
 * response element to the subclass's parseResult. Checked parser and I/O exceptions are rethrown
 * as unchecked RT wrappers.
 */
package com.prirevio.core.tunnel;

import com.prirevio.core.libs.org.kxml2.KXmlParser;
import com.prirevio.core.libs.org.kxml2.XmlPullParserException;
import com.prirevio.core.runtime.RTIOException;
import com.prirevio.core.runtime.RTXmlPullParserException;

import java.io.IOException;
import java.io.InputStream;

/**
 * Representa la respuesta de una llamada al servicio del túnel.
 * 
 */
abstract public class TunnelResponse 
{
		public InputStream xmlInputStream;
	 	public String tunnelRes;
	 	public String tunnelErrCode;
	 	public String tunnelErrDesc;

	private void parseBodyContents(KXmlParser xpp) throws XmlPullParserException, IOException {
		int start = xpp.getDepth();
		// Keeps reading until the parser's depth drops below the depth recorded on entry, so only
		// this element's descendants are scanned.
		while(start <= xpp.getDepth()) {
			switch (xpp.next()) {
			case 2: // start tag
				if (xpp.getName().equals("res")) {
					// nextText consumes the element's text and leaves the parser on its end tag.
					tunnelRes = xpp.nextText();
				}
				else if (xpp.getName().equals("errCode")) {
					tunnelErrCode = xpp.nextText();
				}
				else if (xpp.getName().equals("errDesc")) {
					tunnelErrDesc = xpp.nextText();
				}
				else {
					if (xpp.getName().equals("response")) {
						// parseResult receives the parser positioned on the response start tag.
						parseResult(xpp);
					}
				}
				break;
			}
		}
	}
	
	private void parseBody(KXmlParser xpp) throws XmlPullParserException, IOException {
		int start = xpp.getDepth();
		while(start <= xpp.getDepth()) {
			switch (xpp.next()) {
			case 2: // start tag
				if (xpp.getName().equals("body")) {
					parseBodyContents(xpp);
				}
				break;
			}
		}
	}
	
	public abstract void parseResult(KXmlParser xpp);

	public void parse(KXmlParser xpp) {
		try {
			while (true) {
			      int eventType = xpp.next();
			      if (eventType == 1) { // end of document
		    	  		break;
			      }
				switch (eventType) {
					case 2: // start tag
						if (xpp.getName().equals("xml")) {
							parseBody(xpp);
						}
						break;
				}
				
			}
		} catch (XmlPullParserException x) {
			throw new RTXmlPullParserException(x);
		} catch (IOException e) {
			throw new RTIOException(e);
		}
	}
	
}
