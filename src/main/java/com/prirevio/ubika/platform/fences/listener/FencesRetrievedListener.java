/*
 * Callback for a retrieved fence list, or for an error message with its cause.
 */
package com.prirevio.ubika.platform.fences.listener;

import com.prirevio.ubika.platform.fences.model.Fences;

public interface FencesRetrievedListener {
	public void onFencesRetrieved(Fences fences);
	
	public void onFencesRetrievalError(String errorMessage, Throwable erro);
	
}
