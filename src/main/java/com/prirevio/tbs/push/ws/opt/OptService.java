/*
 * Registers a push opt-in or opt-out asynchronously and relays the outcome to the listener held by
 * the base service. registerPushOpt stores an OptDto, sets itself as the ws listener, starts
 * analytics and fires the request. onSuccess later reports that DTO when wsRes is "0" and
 * otherwise routes through onFailed. After either branch it sends the DTO to analytics.
 */
package com.prirevio.tbs.push.ws.opt;

import com.prirevio.core.tunnel.TunnelResponse;
import com.prirevio.core.ws.ServiceBase;
import com.prirevio.ubika.core.ws.Request;
import com.prirevio.ubika.platform.analytics.AnalyticsUbika;

public class OptService extends ServiceBase {


    /**
     * Bridges the call and its callback; a second registerPushOpt before the first reply replaces
     * it.
     */
    private OptDto optDto;


    public void registerPushOpt(String pushToken, boolean optIn) {
        Request req = new OptRequest(pushToken, optIn);
        OptResponse _wsResponse = new OptResponse();

        optDto = new OptDto();
        optDto.optIn = optIn;
        optDto.pushToken = pushToken;


        service.setWsListener(this);

        service.initAnalytics("registerPushOptIn", "Catalogo", req.getVersion());

        service.executeAsync(req, _wsResponse);
    }




    public void onFailed(String message) {
        this._listener.onFailed(message);

    }

    public void onSuccess(TunnelResponse tunnelRes) {
        System.out.println("Tunnel Res: " + tunnelRes.tunnelRes);
        System.out.println("Tunnel ErrCode: " + tunnelRes.tunnelErrCode);
        System.out.println("Tunnel ErrDesc: " + tunnelRes.tunnelErrDesc);

        // The cast expects back the OptResponse that was handed to executeAsync.
        OptResponse _response = (OptResponse) tunnelRes;

        if ("0".equals(_response.wsRes)) {

            this._listener.onSuccess(optDto);

        } else {
            this.onFailed("OptResponse Error");
        }

        AnalyticsUbika.getInstance().pushOpt(optDto);

    }
}
