/*
 * Reads a checkVersion reply. parseResponseBody walks the body, keeps the text of result, and
 * hands an update element to parseUpdate, which fills version and url from that element's
 * children. Parser failures are rethrown as RTXmlPullParserException and RTIOException, which must
 * be unchecked because the override declares no checked exceptions.
 */
package com.prirevio.ubika.core.ws;

import com.prirevio.core.libs.org.kxml2.KXmlParser;
import com.prirevio.core.libs.org.kxml2.XmlPullParserException;
import com.prirevio.core.runtime.RTIOException;
import com.prirevio.core.runtime.RTXmlPullParserException;

import java.io.IOException;

public class CheckVersionResponse extends Response {

  public String res;
  public String result;
  public String version;
  public String url;


  /**
   * Called with the parser on the update START_TAG. It loops until the depth falls below the
   * update element's depth, takes version and url from children with those names, and ignores
   * other children; nextText leaves the parser on each child's END_TAG.
   */
  private void parseUpdate(KXmlParser parser) throws XmlPullParserException, IOException{
    int depth = parser.getDepth();

    while (depth <= parser.getDepth()) {
      int type = parser.next();

      // 2 = START_TAG
      if (type == 2){

        if(parser.getName().equals("version"))
          version = parser.nextText();
        else if(parser.getName().equals("url"))
          url = parser.nextText();
      }
    }
  }

  @Override
  protected void parseResponseBody(KXmlParser parser) {
    try {
      int depth = parser.getDepth();

      while (depth <= parser.getDepth()) {
        int type = parser.next();

        // 2 = START_TAG
        if (type == 2) {
          if(parser.getName().equals(  "result"))
              result = parser.nextText();
          else if(parser.getName().equals( "update"))
            parseUpdate(parser);
        }
      }
    } catch (XmlPullParserException e) {
      throw new RTXmlPullParserException(e);
    } catch (IOException e) {
      throw new RTIOException(e);
    }
  }
}
