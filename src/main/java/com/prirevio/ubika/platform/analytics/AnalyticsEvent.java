package com.prirevio.ubika.platform.analytics;

import java.util.HashMap;

/**
 * El evento genericamente esta formado por el nombre del evento en si,
 * y por una lista no especificada de parametros donde se almacenan
 * informaciones adicionales relevantes del evento
 *
 */
public class AnalyticsEvent {

	/**
	 * Nombre del evento
	 */
	public String name;

	/**
	 * Lista de parametros relevantes al evento
	 */
	private HashMap<String, String> params;

	/**
	 * Agrega un parametro nuevo al evento, con un id especifico
	 *
	 * @param id    Id del parametro
	 * @param value Valor del parametro
	 * @return Mismo evento
	 */
	public AnalyticsEvent setParam(String id, String value) {
		// A null value is stored as is; HashMap accepts null keys and values.
		this.params.put(id, value);

		return this;
	}

	/**
	 * Agrega un parametro nuevo al evento, con un id especifico
	 *
	 * @param id    Id del parametro
	 * @param value Valor del parametro
	 * @return Mismo evento
	 */
	public AnalyticsEvent setParam(String id, int value) {
		return setParam(id, String.valueOf(value));
	}

	/**
	 * Agrega un parametro nuevo al evento, con un id especifico
	 *
	 * @param id    Id del parametro
	 * @param value Valor del parametro
	 * @return Mismo evento
	 */
	public AnalyticsEvent setParam(String id, double value) {
		return setParam(id, String.valueOf(value));
	}

	/**
	 * Crea un nuevo evento
	 *
	 * @param name Nombre del evento
	 */
	public AnalyticsEvent(String name) {
		this.name = name;
		// Each event owns its own map, starting empty. Parameters set later with an existing id
		// overwrite the earlier value.
		this.params = new HashMap<String, String>();
	}

	/**
	 * Extrae el valor de un parametro del evento
	 *
	 * @param id Id del parametro
	 * @return Valor del parametro
	 */
	public String getParam(String id) {
		return params.get(id);
	}

	/**
	 * Returns the live map, not a copy, so the backend sees every parameter set before send.
	 */
	public HashMap<String, String> getParams() {
		return this.params;
	}

}
