/*
 * Sends a form's field data and position to the server asynchronously. saveForm keeps the same
 * values in a SaveFormDto, and onSuccess hands that DTO to the listener and then to analytics. The
 * response content is only logged.
 */
package com.prirevio.ubika.core.services;

import com.prirevio.core.tunnel.TunnelResponse;
import com.prirevio.core.ws.ServiceBase;
import com.prirevio.ubika.core.ws.Request;
import com.prirevio.ubika.core.ws.SaveFormRequest;
import com.prirevio.ubika.core.ws.SaveFormResponse;
import com.prirevio.ubika.dto.SaveFormDto;
import com.prirevio.ubika.platform.analytics.AnalyticsUbika;
import com.prirevio.ubika.util.location.Position;

import java.util.Vector;

public class SaveFormService extends ServiceBase {
	
	/**
	 * Replaced on each saveForm call; onSuccess reports the DTO of the latest call.
	 */
	private SaveFormDto saveFormDto;

	@Override
	public void onSuccess(TunnelResponse tunnelRes) {
		System.out.println("Tunnel Res: " + tunnelRes.tunnelRes);
		System.out.println("Tunnel ErrCode: " + tunnelRes.tunnelErrCode);
		System.out.println("Tunnel ErrDesc: " + tunnelRes.tunnelErrDesc);
		SaveFormResponse response = (SaveFormResponse) tunnelRes;
		
		// The listener is notified before analytics records the save.
		_listener.onSuccess(saveFormDto);
		
		AnalyticsUbika.getInstance().saveForm(saveFormDto);
	}

	/**
	 * A failed save is passed on to the listener; analytics is not recorded.
	 */
	@Override
	public void onFailed(String message) {
		_listener.onFailed(message);
	}

	public void saveForm(int formId, Vector fieldsData, Position position)
	{
		// The DTO is built before the request is sent, so it is set when onSuccess runs.
		saveFormDto = new SaveFormDto(formId, fieldsData, position); 
		
		Request request = new SaveFormRequest(formId, fieldsData, position);

		SaveFormResponse response = new SaveFormResponse();
		service.setWsListener(this);
		service.initAnalytics("saveForm", "Catalogo", request.getVersion());
		service.executeAsync(request, response);
	}
}
