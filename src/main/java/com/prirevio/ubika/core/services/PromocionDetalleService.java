/*
 * Requests a promotion's detail by id and filter through the shared Ws service and returns it to
 * the listener wrapped in a PromocionDetalleDto. getPromocionDetalle registers this object as the
 * Ws listener before the asynchronous call. The outcome then arrives in onFailed, which forwards
 * the message unchanged, or in onSuccess.
 */
package com.prirevio.ubika.core.services;

import com.prirevio.core.tunnel.TunnelResponse;
import com.prirevio.core.ws.ServiceBase;
import com.prirevio.ubika.core.ws.PromocionDetalleRequest;
import com.prirevio.ubika.core.ws.PromocionDetalleResponse;
import com.prirevio.ubika.core.ws.Request;
import com.prirevio.ubika.dto.PromocionDetalleDto;
import com.prirevio.ubika.model.PromocionFieldsFilterToRequest;

public class PromocionDetalleService
    extends ServiceBase
{

    public void getPromocionDetalle(int promocionId, PromocionFieldsFilterToRequest filter)
    {
        Request req = new PromocionDetalleRequest(promocionId, filter);
        PromocionDetalleResponse res = new PromocionDetalleResponse();

        service.setWsListener(this);

        service.initAnalytics("getPromocionDetalle", "Catalogo", req.getVersion());
        service.executeAsync(req, res);
    }


    @Override
    public void onFailed(String msg)
    {
        this._listener.onFailed(msg);
    }


    @Override
    public void onSuccess(final TunnelResponse resp)
    {
        System.out.println("Tunnel Res: " + resp.tunnelRes);
        System.out.println("Tunnel ErrCode: " + resp.tunnelErrCode);
        System.out.println("Tunnel ErrDesc: " + resp.tunnelErrDesc);

        // The cast relies on executeAsync handing back the PromocionDetalleResponse created in
        // getPromocionDetalle.
        PromocionDetalleResponse res = (PromocionDetalleResponse)resp;

        PromocionDetalleDto nearbyListDto = new PromocionDetalleDto();
        nearbyListDto.setPromocion(res.promocion);

        this._listener.onSuccess(nearbyListDto);
    }
}
