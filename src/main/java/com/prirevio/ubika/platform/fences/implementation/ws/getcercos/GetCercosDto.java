/*
 * Carries a getCercos result to the listener. It holds the parsed Fences and whether the call
 * asked for a single fence by id.
 */
package com.prirevio.ubika.platform.fences.implementation.ws.getcercos;

import com.prirevio.core.dto.Dto;
import com.prirevio.ubika.platform.fences.model.Fences;

public class GetCercosDto extends Dto {

	private Fences fences;
	private boolean isSingleFence;

	public Fences getFences() {
		return fences;
	}

	public boolean isSingleFence() {
		return isSingleFence;
	}

	public void setFences(Fences fences) {
		this.fences = fences;
	}

	public void setSingleFence(boolean isSingleFence) {
		this.isSingleFence = isSingleFence;
	}

}
