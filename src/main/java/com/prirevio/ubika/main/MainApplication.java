package com.prirevio.ubika.main;

import com.prirevio.ubika.business.Session;

/**
 * Entry point that wires the platform-specific implementation into the shared Session singleton
 * before screens, environment, tunnel and push are set up.
 */
public class MainApplication {
	private MainApplicationImpl appImpl;

	public MainApplication(MainApplicationImpl impl) {
		super();

		appImpl = impl;
	}

	/**
	 * Services are registered on Session before the screen manager, URL environment, tunnel and
	 * push are set, so those later steps find them in Session.
	 */
	public void start() {

		// CACHE MANAGER
		Session.getInstance().setCacheManager(appImpl.getCacheManager());

		// GEOLOCATION
		Session.getInstance().setGeoLocation(appImpl.getGeolocation());

		// CLASIFICADORES
		Session.getInstance().setClasificadorCache(
				appImpl.getClasificadoresCache());

		// PREFERENCES MANAGER
		Session.getInstance().setPreferences(appImpl.getPreferencesManager());

		// FENCES MANAGER
		Session.getInstance().setFencesManager(appImpl.getFencesManager());

		// screen manager
		appImpl.setScreenManager();

		// Set The ubika Url Enviroment
		appImpl.setUrlEnviroment();

		// TUNNEL DESCRIPTOR
		appImpl.setTunnelDescriptor();

		// PUSH MANAGER
		appImpl.setPushManager();

	}

}
