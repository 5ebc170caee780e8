/*
 * Coupon record whose getTimeLeft counts the seconds left until fecha plus TIME_VALID minutes,
 * going negative once that time has passed.
 */
package com.prirevio.ubika.model;

import java.util.Date;

public class Cupon {

	public static int TIME_VALID = 30;

	public String codigo;

	public Date fecha;

	public String id;

	public int promocion;

	public int sucursal;

	public boolean usado;

	public int getTimeLeft() {
		// milisegundos por minuto
		long indice = 1000 * 60;
		// Throws NullPointerException if fecha is null.
		return (int) ((this.fecha.getTime() + TIME_VALID * indice - new Date().getTime()) / 1000);
	}

}
