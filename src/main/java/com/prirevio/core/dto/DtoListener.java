/*
 * Callback pair where onSuccess receives the resulting Dto and onFailed only the request
 * identifier.
 */
package com.prirevio.core.dto;

public interface DtoListener {

	public void onFailed(String idRequest);
	
	
	public void onSuccess(Dto dto);
	
}
