/*
 * Plain bean for one classifier: id, name, order, programme id and icon URL, all set through
 * setters with no checks. toString returns the name alone.
 */
package com.prirevio.ubika.model;

/**
 * A catalogue classifier (Clasificador element of the classifiers response).
 */
public class Clasificador {

	private int id;
	private String name;
	private int order;
	private int programaId;
	private String urlIcon;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getOrder() {
		return order;
	}

	public void setOrder(int order) {
		this.order = order;
	}

	public int getProgramaId() {
		return programaId;
	}

	public void setProgramaId(int programaId) {
		this.programaId = programaId;
	}

	public String getUrlIcon() {
		return urlIcon;
	}

	public void setUrlIcon(String urlIcon) {
		this.urlIcon = urlIcon;
	}

	/**
	 * The name, as the classifier tree shows its rows (ClasificadorValor does the same).
	 */
	public String toString() {
		// Returns null when no name has been set.
		return name;
	}
}
