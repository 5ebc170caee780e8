/*
 * Base for tunnel calls: a subclass supplies the server URL, service id, optional SOAP action and
 * inner request, and toXml wraps them with a header built from TunnelDescriptor's static state
 * plus any extra name/value params. Construction stamps the subclass's service id into the shared
 * TunnelDescriptor.service, so the header reflects the most recently constructed request.
 */
package com.prirevio.core.tunnel;

import com.prirevio.core.util.StringUtils;

import java.util.Vector;

/**
 * Representa los datos necesarios para realizar una llamada al servicio del
 * túnel. 
 * 
 */

abstract public class TunnelRequest implements iToXml  {
	
	Vector otherParams;
	
	protected TunnelHeader tunnelHeader;

	public TunnelRequest(){
		otherParams = new Vector();
		tunnelHeader = new TunnelHeader();
		if (TunnelDescriptor.service == null )
		{
			throw new RuntimeException("Debe instanciar TunnelDescriptor.SERVICE en UbikaTemplateApplication");
		} else {
			// getServiceId runs here, before subclass field initializers, so it must not depend on
			// subclass instance state.
			TunnelDescriptor.service.setServiceId(getServiceId());
		}
	}
	
	/**
	 * Devuelve el URL del servidor.
	 */
	protected abstract String getServerURL();	
	
	/**
	 * Indica el identificador del servicio web que atiende esta solicitud. 
	 */
	protected abstract String getServiceId();
	
	/**
	 * Devuelve el SOAPAction. Si corresponde.
	 */
	protected String getSoapAction(){
		return null;
	}
		
	class XMLTagNameValue {
		
		private String name;
		private String value;
		
		public XMLTagNameValue(String name, String value){
			this.name = name;
			this.value = value;
		}
		
		public String getName(){
			return name;
		}
		
		public String getValue(){
			return value;
		}
			
		
	}
	public void addParams(String name, String value){
		otherParams.addElement(new XMLTagNameValue(name, value ));
	}
	
	/**
	 *  Serializador XML.
	 */
	public String toXml() {
		
		StringBuffer body = new StringBuffer();
	
		body.append("<xml>");
		
		body.append("<header>");
		body.append(tunnelHeader.toXml());
		body.append("</header>");
		
		body.append("<body>");
	
		StringUtils.appendElement(body, "serverUrl", getServerURL());
		
		// Returning null from getSoapAction, the default, leaves out the soapAction element.
		if (getSoapAction()!=null) StringUtils.appendElement(body, "soapAction", getSoapAction());
				
		// Extra params appear in the order addParams was called; duplicate names are each emitted.
		for (int i=0; i<otherParams.size(); i++){	
			XMLTagNameValue nameValue = (XMLTagNameValue)otherParams.elementAt(i);
			StringUtils.appendElement(body, nameValue.getName(), nameValue.getValue());
		}
		
		StringUtils.appendElement(body, "request", wsRequest());
	
		body.append("</body>");
		
		body.append("</xml>");
		
		
       return body.toString();
	}

	protected abstract String wsRequest();
	
	
}
