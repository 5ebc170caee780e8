/*
 * Declares the platform hooks that MainApplication.start consumes. It first reads the cache
 * manager, geolocation, clasificadores cache, preferences manager and fences manager into the
 * Session singleton, then calls setScreenManager, setUrlEnviroment, setTunnelDescriptor and
 * setPushManager in that order.
 */
package com.prirevio.ubika.main;

import com.prirevio.ubika.configuration.PreferencesManager;
import com.prirevio.ubika.core.interfaces.ClasificadorCache;
import com.prirevio.ubika.core.services.Geolocation;
import com.prirevio.ubika.core.services.ICacheManager;
import com.prirevio.ubika.platform.fences.implementation.FencesManager;

public interface MainApplicationImpl {

	/**
	 * MainApplication.start does not call this method.
	 */
	public void main();

	public void setScreenManager();

	public ICacheManager getCacheManager();

	public void setPushManager();

	public ClasificadorCache getClasificadoresCache();

	public Geolocation getGeolocation();

	public FencesManager getFencesManager();

	public PreferencesManager getPreferencesManager();

	public void setUrlEnviroment();

	public void setTunnelDescriptor();

}
