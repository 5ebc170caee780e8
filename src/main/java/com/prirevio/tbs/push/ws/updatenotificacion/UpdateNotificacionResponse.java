/*
 * Response for the notification update whose body carries nothing to keep; parsing only moves the
 * parser beyond it.
 */
package com.prirevio.tbs.push.ws.updatenotificacion;

import com.prirevio.core.libs.org.kxml2.KXmlParser;
import com.prirevio.ubika.core.ws.Response;

public class UpdateNotificacionResponse extends Response {


    public UpdateNotificacionResponse() {
        super();
    }

    protected void parseResponseBody(KXmlParser parser) {
        try {
            // The starting depth marks the body element, and next is called until the parser's
            // depth falls below it.
            int pType = parser.getDepth();
            int pLevel = pType;

            // The body carries no fields to read; skip past it
            while (pLevel <= parser.getDepth()) {
                parser.next();
            }
        } catch (Exception e) {
            // Parser failures are rethrown unchecked, wrapping the original exception.
            throw new RuntimeException(e);
        }

    }
}
