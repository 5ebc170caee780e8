package com.prirevio.ubika.model;

/**
 * Key/value configuration entry; idPrograma is only set through its setter.
 */
public class Configuracion {

	private String idConfiguracion;
	private String valor;
	private int idPrograma;

	/**
	 * Constructor
	 */
	public Configuracion() {

	}

	/**
	 * Constructor
	 * 
	 * @param idConfiguracion
	 * @param valor
	 */
	public Configuracion(String idConfiguracion, String valor) {
		this.idConfiguracion = idConfiguracion;
		this.valor = valor;
	}

	/**
	 * @return the idConfiguracion
	 */
	public String getIdConfiguracion() {
		return idConfiguracion;
	}

	/**
	 * @return the idPrograma
	 */
	public int getIdPrograma() {
		return idPrograma;
	}

	/**
	 * @return the valor
	 */
	public String getValor() {
		return valor;
	}

	/**
	 * @param idConfiguracion
	 *            the idConfiguracion to set
	 */
	public void setIdConfiguracion(String idConfiguracion) {
		this.idConfiguracion = idConfiguracion;
	}

	/**
	 * @param idPrograma
	 *            the idPrograma to set
	 */
	public void setIdPrograma(int idPrograma) {
		this.idPrograma = idPrograma;
	}

	/**
	 * @param valor
	 *            the valor to set
	 */
	public void setValor(String valor) {
		this.valor = valor;
	}
}
