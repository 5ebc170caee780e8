/*
 * Builds the body for remote service 52, "updateNotificacion": the device token, the tunnel
 * timeout as "programa", the notification id as "notificacion" and its state as "estado". These
 * four tags appear in that fixed order.
 */
package com.prirevio.tbs.push.ws.updatenotificacion;

import com.prirevio.core.tunnel.TunnelDescriptor;
import com.prirevio.core.util.StringUtils;
import com.prirevio.ubika.core.ws.Request;

public class UpdateNotificacionRequest extends Request {

    private String requestKey;
    private String notificationId;
    private String notificationState;


    public UpdateNotificacionRequest(String requestKey, String notificationId, String notificationState) {
        super();
        this.requestKey = requestKey;
        this.notificationId = notificationId;
        this.notificationState = notificationState;

    }



    /**
     * The id and name together select the remote operation, alongside 51 and "registerPushOptIn"
     * for the opt-in request.
     */
    protected String getServiceId() {
        return "52";

    }

    protected String getServiceName() {
        return "updateNotificacion";
    }

    /**
     * Same tag layout as the opt-in request, but "programa" goes through appendIntElement without
     * string conversion.
     */
    protected String getRequestBody() {
        StringBuffer _requestBodyContent = new StringBuffer();

        StringUtils.appendElement(_requestBodyContent,"token", TunnelDescriptor.device.token);
        StringUtils.appendIntElement(_requestBodyContent,"programa", TunnelDescriptor.timeout);
        // Null or empty values are passed to appendElement unchanged; no check is made here.
        StringUtils.appendElement(_requestBodyContent,"notificacion", this.notificationId);
        StringUtils.appendElement(_requestBodyContent,"estado", this.notificationState);

        return _requestBodyContent.toString();
    }

}
