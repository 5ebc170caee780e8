/*
 * Wraps a single Promocion so it can travel as a Dto; it stays null until setPromocion is called.
 */
package com.prirevio.ubika.dto;

import com.prirevio.core.dto.Dto;
import com.prirevio.ubika.model.Promocion;

public class PromocionDetalleDto extends Dto {

	private Promocion promocion;

	public PromocionDetalleDto() {
		super();
	}

	public Promocion getPromocion() {
		return promocion;
	}

	public void setPromocion(Promocion promocion) {
		this.promocion = promocion;
	}

}
