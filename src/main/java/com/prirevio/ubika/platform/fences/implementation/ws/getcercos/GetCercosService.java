package com.prirevio.ubika.platform.fences.implementation.ws.getcercos;

import android.location.Location;

import com.prirevio.core.tunnel.TunnelResponse;
import com.prirevio.core.ws.ServiceBase;
import com.prirevio.ubika.platform.log.Log;

import java.util.Date;

public class GetCercosService extends ServiceBase {

	private GetCercosDto dto;

	

	/**
	 * Asks the tunnel (service 50) for the fences changed since modificationDate, or for the one
	 * fence fenceId when it is given; the result reaches the listener as a GetCercosDto.
	 */
	public void doGetCercos(Long fenceId,Date modificationDate,Location lastLoationAccepted) {
		dto = new GetCercosDto();
		dto.setSingleFence(fenceId != null);
		GetCercosRequest request = new GetCercosRequest(fenceId, modificationDate, lastLoationAccepted);
		service.setWsListener(this);
		service.initAnalytics("getCercos", "Catalogo", request.getVersion());
		service.executeAsync(request, new GetCercosResponse());
	}

	@Override
	public void onFailed(String desc) {
		Log.d("(DBG) GetCercosService.onFailed");

		_listener.onFailed(desc);
	}

	@Override
	public void onSuccess(TunnelResponse result) {
		Log.d("(DBG) GetCercosService.onSuccess");

		System.out.println("Tunnel Res: " + result.tunnelRes);
		System.out.println("Tunnel ErrCode: " + result.tunnelErrCode);
		System.out.println("Tunnel ErrDesc: " + result.tunnelErrDesc);

		// Assumes the tunnel result is a GetCercosResponse; any other type raises
		// ClassCastException.
		GetCercosResponse info = (GetCercosResponse) result;

		dto.setFences(info.fences);

		if (info.wsRes.equals("0")) {
			_listener.onSuccess(dto);
		} else {
			if (info.wsErrCode.equals("CER_GET")) {
				// CER_GET is reported as success without fences
				dto.getFences().fences = null;
				_listener.onSuccess(dto);
				
			} else {
				_listener.onFailed(info.wsErrDesc);
			}
		}
	}

}
