package com.prirevio.core.tunnel;

import com.prirevio.ubika.platform.fences.dao.FencesPreferencesDAO;
import com.prirevio.ubika.platform.fences.implementation.FencesController;

public class Location implements iToXml
{
	private String latitude;
	private String longitude;
	
	public Location()
	{	
		// Requires FencesController to be initialised; otherwise building a Location fails.
		FencesPreferencesDAO preferences = FencesController.getInstance().getPreferences();
		// Si existe una localización previa guardada nos la devuelve, en caso contrario
		// devolvemos 0,0
		if(preferences.getCurrentLocation() != null){
			this.latitude = Double.toString(preferences.getCurrentLocation().getLatitude());
			this.longitude = Double.toString(preferences.getCurrentLocation().getLongitude());
		}
		else {
			this.latitude = "0.0";
			this.longitude = "0.0";
		}
	}
	
	/**
	 * These values are overwritten by the stored location on every toXml call.
	 */
	public Location(String latitud, String longitud){
		this.latitude = latitud;
		this.longitude = longitud;
	}
	
	protected StringBuffer appendElement(StringBuffer sb, String tag, String text)
	{
		sb.append("<"+tag+">");
		sb.append(text);
		sb.append("</"+tag+">");
		return sb;
	}
	
	public String toXml() {
		
	    // Se fuerza la actualización de los datos antes de serializar
		FencesPreferencesDAO preferences = FencesController.getInstance().getPreferences();
		// Si existe una localización previa guardada nos la devuelve, en caso contrario
		// devolvemos 0,0
		if(preferences.getCurrentLocation() != null){
			this.latitude = Double.toString(preferences.getCurrentLocation().getLatitude());
			this.longitude = Double.toString(preferences.getCurrentLocation().getLongitude());
		}
		else {
			this.latitude = "0.0";
			this.longitude = "0.0";
		}
		
		StringBuffer ret = new StringBuffer();
		ret.append("<location>");
		appendElement(ret,"latitud", latitude);
		appendElement(ret,"longitud", longitude);
		ret.append("</location>");
		return ret.toString();
	}
	
}
