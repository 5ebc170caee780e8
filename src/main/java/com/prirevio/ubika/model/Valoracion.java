/*
 * Holds, for one promotion id, a ranking and favorite and sent flags, as a mutable bean compared
 * field by field.
 */
package com.prirevio.ubika.model;

public class Valoracion {

	private int idPromocion;
	private int ranking;
	private boolean favorite;
	private boolean sent;

	@Override
	public boolean equals(Object o) {
		// Returns true only when all four fields match. hashCode below mixes the same four fields,
		// so equal objects get equal hashes.
		Valoracion other = (Valoracion) o;
		if (other == null)
			return false;
		if (other.idPromocion == idPromocion && other.ranking == ranking && other.favorite == favorite
				&&  other.sent == sent) {
			return true;
		} else {
			return false;
		}
	}

	@Override
	public int hashCode() {
		// Example: id 5, ranking 3, favorite true, sent false gives ((5*31+3)*31+1)*31+0 = 151869.
		int result = idPromocion;
		result = 31 * result + ranking;
		result = 31 * result + (favorite ? 1 : 0);
		result = 31 * result + (sent ? 1 : 0);
		return result;
	}

	public int getIdPromocion() {
		return idPromocion;
	}

	public int getRanking() {
		return ranking;
	}

	public boolean isFavorite() {
		return favorite;
	}

	public boolean isSent() {
		return sent;
	}

	public void setFavorite(boolean favorite) {
		this.favorite = favorite;
	}

	public void setIdPromocion(int idPromocion) {
		this.idPromocion = idPromocion;
	}

	public void setRanking(int ranking) {
		this.ranking = ranking;
	}

	public void setSent(boolean sent) {
		this.sent = sent;
	}
}
