/*
 * Holds debug text in a lazily created single instance. log appends to a static string that
 * clearLog resets, and setListCercos appends to its own buffer, while setGetCercos stores a value
 * and also persists it through the preferences of FencesController. getToken returns the device
 * token from TunnelDescriptor, not the value given to setToken.
 */
package com.prirevio.ubika.platform.fences;

import com.prirevio.core.tunnel.TunnelDescriptor;
import com.prirevio.ubika.platform.fences.implementation.FencesController;

public class TestLogger {
	
	private static TestLogger instance;
	
	private static String mLog = "";
	private String getCercos;
	private String listCercos = "";
	private String token;
	
	private TestLogger() {
	}
	
	public void clearLog() {
		mLog = "";
	}
	
	public String getGetCercos() {
		return getCercos;
	} 
	
	public String getListCercos() {
		return listCercos;
	} 
	
	public String getLog() {
		return mLog;
	}
	
	public String getToken() {
		return TunnelDescriptor.device.token;
	} 
	
	public static TestLogger getInstance() {
		
		if (instance == null) {
			instance = new TestLogger();
		}
		
		return instance;
	}
	
	public void log(String aLog) {
		mLog += aLog;
	}

	public void setGetCercos(String getCercos) {
		this.getCercos = getCercos;
		FencesController.getInstance().getPreferences().setLastGetcercos(getCercos);
	} 
	
	public void setListCercos(String aListCercos) {
		listCercos += aListCercos;
	} 
	
	public void setToken(String token) {
		this.token = token;
	} 
}
