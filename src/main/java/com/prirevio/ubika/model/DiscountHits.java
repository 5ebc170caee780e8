package com.prirevio.ubika.model;

import com.prirevio.ubika.common.ComparableByInt;

import java.util.Vector;

/**
 * Modelo de descuentos del SERVER
 *
 */
public class DiscountHits implements ComparableByInt {

	private int id;

	/**
	 * Vector de posiciones para hits.
	 */
	private Vector positionsHits;

	/**
	 * Constructor.
	 * 
	 * @param id
	 *            identificador del descuento.
	 */
	public DiscountHits(int id) {
		this.id = id;
		// Starts with an empty vector, so getPositionsHits never returns null for this
		// constructor.
		this.positionsHits = new Vector();
	}

	/**
	 * Constructor.
	 * 
	 * @param discountNumber
	 *            Numero de discount
	 * @param positionsVector
	 *            Vector de posiciones
	 */
	public DiscountHits(int discountNumber, Vector positionsVector) {

		this.id = discountNumber;
		// Keeps the given vector as is, which may be null.
		this.positionsHits = positionsVector;

	}

	/**
	 * @see com.prirevio.ubika.common.ComparableByInt#getAttrToCompare()
	 */
	public int getAttrToCompare() {
		return this.id;
	}

	/**
	 * ID del DISCOUNT
	 * 
	 * @return
	 */
	public int getId() {
		return id;
	}

	/**
	 * Posiciones del discount
	 * 
	 * @return
	 */
	public Vector getPositionsHits() {
		return positionsHits;
	}

}
