/*
 * Base of the tunnel requests. Subclasses name the service and write its body, and every request
 * goes to the tunnel URL with the service version from TunnelDescriptor.
 */
package com.prirevio.ubika.core.ws;

import com.prirevio.core.configuration.URLEnvironment;
import com.prirevio.core.tunnel.TunnelDescriptor;
import com.prirevio.core.tunnel.TunnelRequest;

/**
 * Base for the catalogue service requests sent through the tunnel: the request element holds the
 * service's name as a tag around the body that the subclass writes.
 */
public abstract class Request extends TunnelRequest {

	protected abstract String getServiceName();

	protected abstract String getRequestBody();

	@Override
	protected String getServerURL() {
		// Read on each call, so a changed environment URL applies to later requests.
		return URLEnvironment.tunnelUrl;
	}

	public String getVersion() {
		return TunnelDescriptor.service.version;
	}

	@Override
	protected String wsRequest() {
		// Service getX with body <id>3</id> gives <getX><id>3</id></getX>. getServiceName is
		// called twice, so both calls must return the same name for the tags to match.
		return "<" + getServiceName() + ">" + getRequestBody() + "</" + getServiceName() + ">";
	}
}
