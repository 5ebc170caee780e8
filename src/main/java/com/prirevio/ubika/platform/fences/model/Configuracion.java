/*
 * Holds one configuration entry: a string key, a program number and a string value.
 */
package com.prirevio.ubika.platform.fences.model;

public class Configuracion {

	/**
	 * These four keys match by name the four values passed to
	 * FencesConfigurationRetrievedListener. The value is kept as a string, so numeric settings
	 * must be parsed by whoever reads them.
	 */
	public static final String PUSH_FENCES_MOBILE_DISTANCE = "Push.Fences.Mobile.Distance";
	public static final String PUSH_FENCES_MOBILE_PERIOD = "Push.Fences.Mobile.Period";
	public static final String PUSH_FENCES_MOBILE_RETRY = "Push.Fences.Mobile.Retry";
	public static final String PUSH_FENCES_MOBILE_BANNING_PERIOD = "Push.Fences.Mobile.BanningPeriod";

	private String idConfiguracion;
	
	private int idPrograma;

	private String valor;

	public String getIdConfiguracion() {
		return idConfiguracion;
	}

	public int getIdPrograma() {
		return idPrograma;
	}

	public String getValor() {
		return valor;
	}

	

	public void setIdConfiguracion(String idConfiguracion) {
		this.idConfiguracion = idConfiguracion;
	}

	public void setIdPrograma(int idPrograma) {
		this.idPrograma = idPrograma;
	}

	public void setValor(String valor) {
		this.valor = valor;
	}

}
