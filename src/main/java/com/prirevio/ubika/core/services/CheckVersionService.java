/*
 * Asks the server through a Ws call whether the installed version is current, and turns the answer
 * into a CheckVersionDto for the listener. doCheckVersion builds the request and runs it
 * asynchronously with this object as the Ws listener, so the result arrives in onSuccess or
 * onFailed. onSuccess maps the result code to one flag of the DTO, records the DTO in analytics
 * and then notifies the listener.
 */
package com.prirevio.ubika.core.services;

import com.prirevio.core.tunnel.TunnelResponse;
import com.prirevio.core.ws.ServiceBase;
import com.prirevio.core.ws.Ws;
import com.prirevio.ubika.core.ws.CheckVersionRequest;
import com.prirevio.ubika.core.ws.CheckVersionResponse;
import com.prirevio.ubika.core.ws.Request;
import com.prirevio.ubika.dto.CheckVersionDto;
import com.prirevio.ubika.platform.analytics.AnalyticsUbika;

public class CheckVersionService
    extends ServiceBase
{
    /**
     * Passed unchanged to Ws.setTimeOut on each doCheckVersion call, so it must be set before that
     * call.
     */
    public int timeout = 0;


    public void doCheckVersion()
    {
        Request req = new CheckVersionRequest();
        CheckVersionResponse res = new CheckVersionResponse();

        // A fresh Ws is created on every call, replacing any earlier one held in service.
        service = new Ws();
        service.setTimeOut(timeout);
        service.setWsListener(this);

        service.initAnalytics("checkVersion", "Catalogo", req.getVersion());
        service.executeAsync(req, res);
    }


    @Override
    public void onFailed(String msg)
    {
        // The incoming message is not forwarded, so the listener always gets an empty string.
        this._listener.onFailed("");
    }


    @Override
    public void onSuccess(final TunnelResponse response)
    {
        System.out.println("Tunnel Res: " + response.tunnelRes);
        System.out.println("Tunnel ErrCode: " + response.tunnelErrCode);
        System.out.println("Tunnel ErrDesc: " + response.tunnelErrDesc);
        CheckVersionResponse checkversionResponse = (CheckVersionResponse)response;
        System.out.println("Result: " + checkversionResponse.result);
        System.out.println("URL: " + checkversionResponse.url);
        CheckVersionDto dto = new CheckVersionDto();

        // Exactly one flag is set for each known code: "0" ok, "1" update available, "2" mandatory
        // update.
        switch (checkversionResponse.result)
        {
            case "0":
                dto.setOk(true);
                break;

            case "1":
                dto.setUpdateDisponible(true);
                break;

            case "2":
                dto.setUpdateObligatorio(true);
                break;

            default:
                // The method returns here, so after onFailed the listener does not receive
                // onSuccess.
                _listener.onFailed(response.tunnelErrDesc);
                return;
        }

        dto.setUrl(checkversionResponse.url);
        dto.setVersion(checkversionResponse.version);
        AnalyticsUbika.getInstance().checkVersion(dto);

        this._listener.onSuccess(dto);
    }
}
