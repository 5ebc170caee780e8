/*
 * Static location helpers. One scales the result of Geolocation.distance down by 1000. The other
 * turns a promotion's branch coordinates into a Position.
 */
package com.prirevio.ubika.common;

import com.prirevio.ubika.core.services.Geolocation;
import com.prirevio.ubika.model.Promocion;
import com.prirevio.ubika.model.Sucursal;
import com.prirevio.ubika.util.location.Position;

public class FunctionsUbika {

	public static double getDistances(Geolocation geoLoc, double latitudActual,
			double longitudActual, double latitudDestino, double longitudDestino) {
		// The raw distance is divided by 1000, so 2500 from distance becomes 2.5.
		return geoLoc.distance(latitudActual, longitudActual, latitudDestino,
				longitudDestino) / 1000;
	}
	
	/**
	 * Returns EMPTY_POSITION when either coordinate is null or exactly 0.0, or when an exception
	 * is thrown inside the try, such as from a promotion with no branch. A null promocion fails
	 * before the try and is not caught.
	 */
	public static Position getPlaceCoordinates(Promocion promocion) {
		double latitud, longitud;
		Position coordenadas;

		Sucursal sucursal = promocion.getSucursal();
		
		try {
			if (sucursal.getLatitud() != null && sucursal.getLongitud() != null
					 && sucursal.getLatitud().doubleValue() != 0.0
					 && sucursal.getLongitud().doubleValue() != 0.0) {
				// The boxed coordinates unbox safely here because both were checked for null
				// above.
				latitud = sucursal.getLatitud();
				longitud = sucursal.getLongitud();
				// The third argument is 0, so positions built here carry no extra value beyond
				// latitude and longitude.
				coordenadas = new Position(latitud, longitud, 0);
			} else {
				coordenadas = Position.EMPTY_POSITION;
			}
		} catch (Exception e) {
			coordenadas = Position.EMPTY_POSITION;
		}
		return coordenadas;
	}

}
