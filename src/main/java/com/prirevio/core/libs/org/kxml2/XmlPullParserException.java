/*
 * Library parse error rebuilt under this package's name, so it can be caught on its own while
 * still being the library type.
 */
package com.prirevio.core.libs.org.kxml2;

/**
 * The parse error that {@link KXmlParser} throws: the served kxml2 parser's exception, under the
 * name that the tunnel responses catch.
 */
public class XmlPullParserException extends org.xmlpull.v1.XmlPullParserException {

    /**
     * Only the message and the cause's detail carry over; this code does not keep the wrapped
     * exception itself.
     */
    public XmlPullParserException(org.xmlpull.v1.XmlPullParserException cause) {
        super(cause.getMessage(), null, cause.getDetail());
    }
}
