package com.prirevio.core.tunnel;

/**
 * Estructura con los datos de acceso a un servicio web.
 * 
 */
public class Service implements iToXml {
    /**
     * Identificador del producto.
     */
    public String productId;
   
    /**
     * Identificador del subproducto -servicio-.
     */
    public String subProductId;
    
    /**
     * Versión del servicio. 
     */
    public String version;
    
    /**
     * Identificador del servicio dentro del subproduto.
     */
    public String serviceId;	
	
    
    public Service(String productId, String subProductId, String version, String serviceId) {	
		this.productId = productId; 
		this.subProductId = subProductId;
		this.version = version;
		this.serviceId = serviceId;
	
	}
	
	protected StringBuffer appendElement(StringBuffer sb, String tag, String text){
		sb.append("<"+tag+">");
		sb.append(text);
		sb.append("</"+tag+">");
		return sb;
	}
	
	/**
	 * Asigna el nombre del servicio. 
	 * @param serviceName
	 */
	public void setServiceId(String serviceName){
		this.serviceId = serviceName;
	}
	
	/**
     * Serializador XML 
     */
	public String toXml() {
		StringBuffer ret = new StringBuffer();
		ret.append("<servicio>");
		// Elements are written in this fixed order and are not escaped; null fields appear as
		// "null".
		appendElement(ret,"idProducto",productId);
		appendElement(ret,"idSubProducto",subProductId);
		appendElement(ret,"version",version);
		appendElement(ret,"idServicio",serviceId);
		ret.append("</servicio>");
		return ret.toString();
	}
}
