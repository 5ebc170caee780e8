/*
 * Record of a user's history with one discount: its id, position hits, favorite flag and rating.
 * All are set in the constructor and read through getters.
 */
package com.prirevio.ubika.model;

import java.util.Vector;

/**
 * 
 * -Modelo descuentos del USUARIO
 *id
 *posicionesHits
 *flag favorito
 *rating del usuario
 */
public class DiscountHistory {

	int id;

	Vector positionHits;

	boolean favorite;

	int rating;

	public DiscountHistory(int id, Vector positionHits, boolean favorite, int userRating) {

		this.id = id;
		this.positionHits = positionHits;
		this.favorite = favorite;
		this.rating = userRating;
	}

	public int getId() {
		return id;
	}

	/**
	 * Returns the constructor's Vector itself, not a copy.
	 */
	public Vector getPositionHits() {
		return positionHits;
	}

	public int getRating() {
		return rating;
	}

	public boolean isFavorite() {
		return favorite;
	}
}
