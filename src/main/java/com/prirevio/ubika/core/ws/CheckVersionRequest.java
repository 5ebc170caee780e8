/*
 * Builds the body of the checkVersion call, service id "20", from three TunnelDescriptor values:
 * device.idPlatform is sent as idRuntime, baseUrl as version and timeout as idPrograma.
 */
package com.prirevio.ubika.core.ws;

import com.prirevio.core.tunnel.TunnelDescriptor;
import com.prirevio.core.util.StringUtils;

public class CheckVersionRequest extends Request {

  @Override
  protected String getRequestBody() {
    StringBuffer sb = new StringBuffer();
    StringUtils.appendElement(sb, "idRuntime", TunnelDescriptor.device.idPlatform + "");
    StringUtils.appendElement(sb, "version", TunnelDescriptor.baseUrl);
    StringUtils.appendElement(sb, "idPrograma", TunnelDescriptor.timeout + "");

    return sb.toString();
  }

  @Override
  protected String getServiceId() {
    return "20";
  }

  @Override
  protected String getServiceName() {
    return "checkVersion";
  }
}
