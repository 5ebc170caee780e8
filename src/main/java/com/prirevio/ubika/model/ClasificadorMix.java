/*
 * Holds three integer clasificador ids for app mixes, with plain getters and setters that do no
 * validation.
 */
package com.prirevio.ubika.model;

/**
 * 
 *Modelo para app mixes
 *
 */
public class ClasificadorMix {
    /**
     * Sentinel of -1 for an id with no value. The fields do not start at it, so a new instance
     * reads 0 for each id until it is set.
     */
    public static int NO_VALUE = -1;

	private int idClasificadorFiltro;
	private int idClasificadorValor;
	private int idClasificadorValorFiltro;

	public int getIdClasificadorFiltro() {
		return idClasificadorFiltro;
	}

	public int getIdClasificadorValor() {
		return idClasificadorValor;
	}

	public int getIdClasificadorValorFiltro() {
		return idClasificadorValorFiltro;
	}

	public void setIdClasificadorFiltro(int idClasificadorFiltro) {
		this.idClasificadorFiltro = idClasificadorFiltro;
	}

	public void setIdClasificadorValor(int idClasificadorValor) {
		this.idClasificadorValor = idClasificadorValor;
	}

	public void setIdClasificadorValorFiltro(int idClasificadorValorFiltro) {
		this.idClasificadorValorFiltro = idClasificadorValorFiltro;
	}
}
