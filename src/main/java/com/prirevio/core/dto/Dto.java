/*
 * Carries the outcome of a service call: an untyped payload, a description text, and error and
 * expired-session flags that are both false until set.
 */
package com.prirevio.core.dto;

public class Dto {

	private Object anyValue = null;

	private String descripcion;

	private boolean error = false;

	private boolean expiroSesion = false;



	public boolean expiroSesion() {
		return this.expiroSesion;
	}

	/**
	 * Callers must cast the payload, which stays null until setAnyValue is called.
	 */
	public Object getAnyValue() {
		return this.anyValue;
	}

	public String getDescripcion() {
		return this.descripcion;
	}

	public boolean hasError() {
		return this.error;
	}

	public void setAnyValue(final Object anyValue) {
		this.anyValue = anyValue;
	}

	public void setDescripcion(final String descripcion) {
		this.descripcion = descripcion;
	}

	public void setError(final boolean error) {
		this.error = error;
	}

	public void setExpiroSesion(final boolean isExpiroSesion) {
		this.expiroSesion = isExpiroSesion;
	}

}
