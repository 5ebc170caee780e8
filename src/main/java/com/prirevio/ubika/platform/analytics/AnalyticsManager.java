package com.prirevio.ubika.platform.analytics;

/**
 * Administrador del sistema de envio de eventos de Analytics.
 * Utiliza el patron Singleton para ser accesible desde todas las partes del sistema
 *
 * @see AnalyticsBackend
 */
public class AnalyticsManager {

	/**
	 * Instancia unica de la clase
	 */
	private static AnalyticsManager instance;

	/**
	 * Backend para el envio de los eventos (ej: Flurry)
	 */
	protected AnalyticsBackend backend;

	/**
	 * Every construction overwrites the shared instance, so the most recently built manager, or
	 * subclass, wins.
	 */
	public AnalyticsManager() {
		instance = this;
	}

	/**
	 * Devuelve la instancia unica del administrador del backend de analytics
	 * @return Instancia unica
	 */
	public static AnalyticsManager getInstance() {
		// There is no lazy creation: a concrete manager must be constructed first, or every caller
		// fails here.
		if (instance == null) {
			throw new RuntimeException("Debe crearse una instancia en MainApplication");
		}

		return instance;
	}
}
