/*
 * Builds the body for remote service 51, "registerPushOptIn": the device token, the tunnel timeout
 * under the "programa" tag, the push token under "tokenp" and the choice under "opt".
 */
package com.prirevio.tbs.push.ws.opt;

import com.prirevio.core.tunnel.TunnelDescriptor;
import com.prirevio.core.util.StringUtils;
import com.prirevio.ubika.core.ws.Request;

public class OptRequest extends Request {

    private String pushToken;
    private boolean optIn;


    public OptRequest(String pushToken, boolean optIn) {
        super();
        this.pushToken = pushToken;
        this.optIn = optIn;

    }



    protected String getServiceId() {
        return "51";

    }

    protected String getServiceName() {
        return "registerPushOptIn";
    }

    /**
     * Elements are appended in a fixed order: token, programa, tokenp, opt.
     */
    protected String getRequestBody() {
        StringBuffer _requestBodyContent = new StringBuffer();

        StringUtils.appendElement(_requestBodyContent,"token", TunnelDescriptor.device.token);
        // Concatenating with "" turns the timeout into text for appendElement.
        StringUtils.appendElement(_requestBodyContent,"programa", TunnelDescriptor.timeout + "");
        StringUtils.appendElement(_requestBodyContent,"tokenp", pushToken);
        // true is sent as "IN" and false as "OUT".
        StringUtils.appendElement(_requestBodyContent,"opt", optIn ? "IN" : "OUT");

        return _requestBodyContent.toString();
    }

}
