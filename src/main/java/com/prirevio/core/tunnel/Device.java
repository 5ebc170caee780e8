/*
 * Holds a device's identifiers and reports them as a flat device XML fragment. The constructor
 * fills the public fields, and toXml reads them at call time, so any later change to a field shows
 * up in the next serialization. Element text goes in unescaped through createTextNode.
 */
package com.prirevio.core.tunnel;

import java.util.Locale;

/**
 * Estructura con los datos del device de la aplicación.
 * 
 */
public class Device implements iToXml {
   

    /**
     * Token para push notifications.
     */
    public String tokenGCM;
    
    /**
     * Token para push notifications.
     */
    public String token;

    /**
     * Device ID.
     */
    public String deviceId;

    /**
     * Plataforma
     */
    public String idPlatform;

    /**
     * Modelo del móvil
     */
    public String deviceModel;
    
    /**
     * Fabricante
     */
    public String manufacturer;
    
    /**
     * Versión del Sistema Operativo
     */
    public String deviceOS;

	public Device(String token, String deviceId, String idPlatform, String manufacturer, String deviceModel, String deviceOS)

	{
		this.token = token;
		this.idPlatform = idPlatform;
		this.manufacturer = manufacturer;
		this.deviceModel = deviceModel;
		this.deviceId = deviceId;
		this.deviceOS = deviceOS;
	}

	protected StringBuffer createTextNode(StringBuffer sb, String tag, String text) {
		sb.append("<"+tag+">");
				// A null text is appended as the literal string null, giving an element whose
				// content is null.
				sb.append(text);
			sb.append("</"+tag+">");
		
		return sb;
	}
	
    /**
     * Serializador XML 
     */
	public String toXml() {
		StringBuffer ret = new StringBuffer();
		ret.append("<device>");
		createTextNode(ret,"token",token);
		createTextNode(ret,"idPlataforma",idPlatform);
		createTextNode(ret,"deviceId",deviceId);
        createTextNode(ret,"deviceModel",deviceModel);
	    createTextNode(ret,"deviceOS",deviceOS);
        // getDisplayLanguage names the language in the default locale's own language, so a Spanish
        // default locale gives español and emits es; any locale other than these three adds no
        // deviceLanguage element.
        if(Locale.getDefault().getDisplayLanguage().equalsIgnoreCase("español")){
        	createTextNode(ret,"deviceLanguage","es");
        } else if(Locale.getDefault().getDisplayLanguage().equalsIgnoreCase("English")){
        	createTextNode(ret,"deviceLanguage","en");
        } else if(Locale.getDefault().getDisplayLanguage().equalsIgnoreCase("português")){
        	createTextNode(ret,"deviceLanguage","pt");
        }
		ret.append("</device>");
		return ret.toString();
	}
}
