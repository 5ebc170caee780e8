/*
 * Sends a notification state update asynchronously and reports the outcome to the listener held by
 * the base service. updateNotificacion stores a DTO built from the same key, id and state,
 * registers itself and starts analytics before executing. onSuccess hands that DTO on without
 * reading any field of the response. Failures pass straight to the listener.
 */
package com.prirevio.tbs.push.ws.updatenotificacion;

import com.prirevio.core.tunnel.TunnelResponse;
import com.prirevio.core.ws.ServiceBase;
import com.prirevio.ubika.core.ws.Request;

public class UpdateNotificacionService extends ServiceBase {


    private UpdateNotificacionDto notificacionDto;


    public void updateNotificacion(String key, String id, String state) {

        // Stored before the call so onSuccess can report it; a newer call overwrites it.
        this.notificacionDto = new UpdateNotificacionDto(key, id, state);

        Request req = new UpdateNotificacionRequest(key, id, state);
        UpdateNotificacionResponse _wsResponse = new UpdateNotificacionResponse();

        service.setWsListener(this);

        service.initAnalytics("updateNotificacion", "Catalogo", req.getVersion());

        service.executeAsync(req, _wsResponse);
    }




    public void onFailed(String message) {
        this._listener.onFailed(message);

    }

    public void onSuccess(TunnelResponse tunnelRes) {
        System.out.println("Tunnel Res: " + tunnelRes.tunnelRes);
        System.out.println("Tunnel ErrCode: " + tunnelRes.tunnelErrCode);
        System.out.println("Tunnel ErrDesc: " + tunnelRes.tunnelErrDesc);

        UpdateNotificacionResponse _response = (UpdateNotificacionResponse) tunnelRes;



        this._listener.onSuccess(this.notificacionDto);

    }
}
