/*
 * Response for the opt-in call whose body holds nothing to keep; parsing only moves the parser
 * past it.
 */
package com.prirevio.tbs.push.ws.opt;

import com.prirevio.core.libs.org.kxml2.KXmlParser;
import com.prirevio.ubika.core.ws.Response;

public class OptResponse extends Response {


    public OptResponse() {
        super();
    }

    protected void parseResponseBody(KXmlParser parser) {
        try {
            // The depth on entry marks the body element, and the loop runs until the parser climbs
            // above that depth.
            int pType = parser.getDepth();
            int pLevel = pType;

            // The body carries no fields to read; skip past it
            while (pLevel <= parser.getDepth()) {
                parser.next();
            }
        } catch (Exception e) {
            // Parser errors surface as an unchecked RuntimeException wrapping the cause.
            throw new RuntimeException(e);
        }

    }
}
