/*
 * Callback pair: success delivers the chosen Promocion, failure carries no details.
 */
package com.prirevio.ubika.listeners;

import com.prirevio.ubika.model.Promocion;

public interface DetallePromocionListener {

	public void onSuccess(Promocion promocionSelected);

	public void onFailed();

}
