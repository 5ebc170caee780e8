/*
 * Maps a sort mode to an ordered list of sort-key names, each list starting with prioridad.
 */
package com.prirevio.ubika.model;

public class OrderBy {

	public static final int ABC = 1;

	public static final int BENEFICIO = 3;

	public static final int DISTANCIA = 2;

	private static final String[] ABC_STR = { "prioridad", "nombre", "distancia", "valor" };
	private static final String[] ABC_NO_LOCATION = { "prioridad", "nombre", "valor" };

	private static final String[] DISTANCIA_STR = { "prioridad", "distancia", "nombre", "valor" };

	private static final String[] DISTANCIA_NO_LOCATION = { "prioridad", "nombre", "valor" };

	private static final String[] BENEFICIO_STR = { "prioridad", "valor", "distancia", "nombre" };

	private static final String[] BENEFICIO_NO_LOCATION = { "prioridad", "valor", "nombre" };

	/**
	 * Without location the distancia key is dropped, so ABC and DISTANCIA then give the same keys.
	 * For example, orderBy(DISTANCIA, true) gives prioridad, distancia, nombre, valor. Any other
	 * mode returns null. The shared static arrays are returned directly, so callers must not
	 * modify them.
	 */
	public static String[] orderBy(int orderBy, boolean withLocation) {

		switch (orderBy) {

		case ABC:
			return withLocation ? ABC_STR : ABC_NO_LOCATION;
		case DISTANCIA:
			return withLocation ? DISTANCIA_STR : DISTANCIA_NO_LOCATION;
		case BENEFICIO:
			return withLocation ? BENEFICIO_STR : BENEFICIO_NO_LOCATION;
		default:
			return null;
		}

	}
}
