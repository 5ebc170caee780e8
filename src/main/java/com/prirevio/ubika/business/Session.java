/*
 * Keeps process-wide session state in one lazily created instance. It holds the geolocation,
 * fences, preferences, logging and cache services, plus the loaded classifier lists and
 * configurations. It also holds the classifier value currently active. Nothing is loaded here:
 * other code fills each slot through setters and reads it back through getters.
 */
package com.prirevio.ubika.business;

import com.prirevio.core.log.Logging;
import com.prirevio.ubika.configuration.PreferencesManager;
import com.prirevio.ubika.core.interfaces.ClasificadorCache;
import com.prirevio.ubika.core.services.Geolocation;
import com.prirevio.ubika.core.services.ICacheManager;
import com.prirevio.ubika.model.ClasificadorValor;
import com.prirevio.ubika.platform.fences.implementation.FencesManager;

import java.util.Vector;

public class Session {
	
	private static Session                  _instance 		= null;
	private Geolocation                     geoLocation;
	private FencesManager                   fencesManager;
	private PreferencesManager              preferences;
	private Logging                         loger;
	private ICacheManager                   iCacheManager;
	
	protected Vector                        clasificadores;
	protected Vector                        clasificadorValores;
	private Vector                          clasificadoresMix;
	private Vector                          configuraciones;
	
	private ClasificadorCache               clasificadorCache;
    private ClasificadorValor               clasificadorActivo;
    
    private Session(){}
    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static Session getInstance() {
		if (_instance == null) {
			_instance = new Session();
		}

		return _instance;
	}

	/**
	 * Resets only the classifier lists, active classifier, configurations and preferences.
	 * Geolocation, fences manager, logger, cache manager and classifier cache stay set. After
	 * clear, getPreferences and the list getters return null until their setters run again.
	 */
	public void clear(){
		clasificadores = null;
		clasificadoresMix = null;
		clasificadorValores = null;
		clasificadorActivo = null;
		configuraciones = null;
		preferences = null;	
	}

	public ICacheManager getCacheManager() {
		return iCacheManager;
	}

	public ClasificadorValor getClasificadorActivo() {
		return clasificadorActivo;
	}

	public ClasificadorCache getClasificadorCache() {
		return clasificadorCache;
	}

	/**
	 * Getters return the stored Vector itself, so a caller's changes to it are seen by every other
	 * reader.
	 */
	public Vector getClasificadorValores() {
		return clasificadorValores;
	}

	public Vector getClasificadores() {
		return clasificadores;
	}

	public Vector getClasificadoresMix() {
		return clasificadoresMix;
	}

	public Vector getConfiguraciones() {
		return configuraciones;
	}

	public FencesManager getFencesManager() {
		return fencesManager;
	}

	public Geolocation getGeoLocation() {
		return geoLocation;
	}

	public Logging getLoger() {
		return loger;
	}

	public PreferencesManager getPreferences() {
		return preferences;
	}

	public void setCacheManager(ICacheManager cacheManager) {
		iCacheManager = cacheManager;
	}

	public void setClasificadorActivo(ClasificadorValor clasificadorActivo) {
		this.clasificadorActivo = clasificadorActivo;
	}

	public void setClasificadorCache(ClasificadorCache clasificadorCache) {
		this.clasificadorCache = clasificadorCache;
	}

	/**
	 * Setters keep the caller's reference rather than a copy.
	 */
	public void setClasificadorValores(Vector clasificadorValores) {
		this.clasificadorValores = clasificadorValores;
	}

	public void setClasificadores(Vector clasificadores) {
		this.clasificadores = clasificadores;
	}

	public void setClasificadoresMix(Vector clasificadoresMix) {
		this.clasificadoresMix = clasificadoresMix;
	}

	public void setConfiguraciones(Vector configuraciones) {
		this.configuraciones = configuraciones;
	}

	public void setFencesManager(FencesManager fencesManager) {
		this.fencesManager = fencesManager;
	}

	public void setGeoLocation(Geolocation geoLocation) {
		this.geoLocation = geoLocation;
	}

	public void setLoger(Logging loger) {
		this.loger = loger;
	}

	public void setPreferences(PreferencesManager preferences) {
		this.preferences = preferences;
	}

        
}
