package com.prirevio.core.tunnel;

/**
 * Estructura con todos los datos necesarios para identificar completamente una
 * llamada al servicio del túnel. 
 *
 */
public class TunnelHeader implements iToXml {

	public TunnelHeader()
	{	
	}	
	
    /**
     * Serializador XML 
     */
	public String toXml() {		
		StringBuffer serviceToXml = new StringBuffer(); 
		// All four TunnelDescriptor fields must be non-null, or this throws NullPointerException.
		serviceToXml.append(TunnelDescriptor.access.toXml());
		serviceToXml.append(TunnelDescriptor.device.toXml());
		serviceToXml.append(TunnelDescriptor.service.toXml());
		serviceToXml.append(TunnelDescriptor.location.toXml());
		
		return serviceToXml.toString();
	}
}
