/*
 * Holds one clasificador value: its id, owning clasificador id, name, parent id, icon URLs, a
 * Vector of hijos and two flags. Both equals and hashCode rest on id alone, so two instances with
 * the same id match in hash sets and maps whatever their other fields hold.
 */
package com.prirevio.ubika.model;

import java.util.Vector;

public class ClasificadorValor {

	/**
	 * Parent id of -1 marks a value with no parent, and parentId starts at it.
	 */
	public static final int ID_NO_PADRE = -1;

	private int id;

	private int idClasificador;

	private String name;

	private int parentId = ID_NO_PADRE;

	private boolean principal;

	private String urlSmallIcon;

	private String urlBigIcon;

	/**
	 * Stays null until setHijos is called. getHijos returns this same Vector, so callers share it.
	 */
	private Vector hijos = null;

	private boolean valor;

	/**
	 * Equality by id only; null or a non-ClasificadorValor argument is not equal.
	 */
	public boolean equals(Object obj) {
		if (!(obj instanceof ClasificadorValor))
			return false;

		return (((ClasificadorValor) obj).id == this.id);

	}

	public Vector getHijos() {
		return hijos;
	}

	public int getId() {
		return id;
	}

	public int getIdClasificador() {
		return idClasificador;
	}

	public String getName() {
		return name;
	}

	public int getParentId() {
		return parentId;
	}

	public String getUrlBigIcon() {
		return urlBigIcon;
	}

	public String getUrlSmallIcon() {
		return urlSmallIcon;
	}

	/**
	 * Matches equals by using the id as the hash, so id 7 gives hash 7.
	 */
	public int hashCode() {
		return this.id;
	}

	public boolean isPrincipal() {
		return principal;
	}

	public boolean isValor() {
		return valor;
	}

	public void setHijos(Vector hijos) {
		this.hijos = hijos;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setIdClasificador(int idClasificador) {
		this.idClasificador = idClasificador;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setParentId(int parentId) {
		this.parentId = parentId;
	}

	public void setPrincipal(boolean principal) {
		this.principal = principal;
	}

	public void setUrlBigIcon(String urlBigIcon) {
		this.urlBigIcon = urlBigIcon;
	}

	public void setUrlSmallIcon(String imageurl) {
		this.urlSmallIcon = imageurl;
	}

	public void setValor(boolean valor) {
		this.valor = valor;
	}

	public String toString() {
		// Falls back to the id text when name is null, so id 12 prints "12".
		return (this.name == null) ? Integer.toString(this.id) : name;
	}
}
