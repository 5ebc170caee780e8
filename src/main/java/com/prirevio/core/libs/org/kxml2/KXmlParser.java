/*
 * Subclasses the kxml2 pull parser so that code catching this package's XmlPullParserException
 * also catches its errors. Each overridden call delegates to super and rewraps any library
 * exception in the local type. The local type extends the library one, so code that catches the
 * library type still catches these.
 */
package com.prirevio.core.libs.org.kxml2;

import java.io.IOException;
import java.io.InputStream;

/**
 * The served kxml2 pull parser under the name that the tunnel code uses; its parse errors come out
 * as {@link XmlPullParserException}.
 */
public class KXmlParser extends org.kxml2.io.KXmlParser {

    @Override
    public void setInput(InputStream is, String encoding) throws XmlPullParserException {
        try {
            super.setInput(is, encoding);
        } catch (org.xmlpull.v1.XmlPullParserException e) {
            throw new XmlPullParserException(e);
        }
    }

    @Override
    public int next() throws XmlPullParserException, IOException {
        try {
            return super.next();
        } catch (XmlPullParserException e) {
            throw e;
        } catch (org.xmlpull.v1.XmlPullParserException e) {
            throw new XmlPullParserException(e);
        }
    }

    @Override
    public int nextTag() throws XmlPullParserException, IOException {
        try {
            return super.nextTag();
        } catch (XmlPullParserException e) {
            throw e;
        } catch (org.xmlpull.v1.XmlPullParserException e) {
            throw new XmlPullParserException(e);
        }
    }

    @Override
    public String nextText() throws XmlPullParserException, IOException {
        try {
            return super.nextText();
        } catch (XmlPullParserException e) {
            throw e;
        } catch (org.xmlpull.v1.XmlPullParserException e) {
            throw new XmlPullParserException(e);
        }
    }

    @Override
    public void require(int type, String namespace, String name) throws XmlPullParserException, IOException {
        try {
            super.require(type, namespace, name);
        } catch (XmlPullParserException e) {
            throw e;
        } catch (org.xmlpull.v1.XmlPullParserException e) {
            throw new XmlPullParserException(e);
        }
    }

    @Override
    public int getEventType() throws XmlPullParserException {
        try {
            // Only rewraps; unlike the reading methods, there is no already-wrapped case to pass
            // on.
            return super.getEventType();
        } catch (org.xmlpull.v1.XmlPullParserException e) {
            throw new XmlPullParserException(e);
        }
    }

    @Override
    public void setFeature(String feature, boolean value) throws XmlPullParserException {
        try {
            super.setFeature(feature, value);
        } catch (org.xmlpull.v1.XmlPullParserException e) {
            throw new XmlPullParserException(e);
        }
    }
}
