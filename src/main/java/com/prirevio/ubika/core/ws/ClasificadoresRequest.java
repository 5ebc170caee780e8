/*
 * Builds the getClasificadores body, service id "17": the caller's prevHashCode, then a programas
 * wrapper that holds one id taken from TunnelDescriptor.timeout.
 */
package com.prirevio.ubika.core.ws;

import com.prirevio.core.tunnel.TunnelDescriptor;
import com.prirevio.core.util.StringUtils;

public class ClasificadoresRequest extends Request
{
  private String prevHashCode;
  
  public ClasificadoresRequest( String prevHashCode )
  {
    this.prevHashCode = prevHashCode;
  }
  
  @Override
  protected String getRequestBody()
  {
    StringBuffer sb = new StringBuffer();

    StringUtils.appendElement( sb, "prevHashCode", prevHashCode );
    // The programas tags are written by hand around appendElement's output, so the id element is
    // nested inside them.
    sb.append( "<programas>" );
    StringUtils.appendElement( sb, "id", TunnelDescriptor.timeout + "" );
    sb.append( "</programas>" );

    return sb.toString();
  }
  
  @Override
  protected String getServiceId()
  {
    return "17";
  }
  
  @Override
  protected String getServiceName()
  {    
    return "getClasificadores";
  }

}
