/*
 * Sends an SDP offer for an existing rtc leg, identified in the call by conversation id and rtc
 * id. The constructor stores its arguments without logging. send() wraps the offer text in an
 * RtcOfferInfo body, adds the HeaderData token, session id and user agent, and enqueues the call
 * with the default callback. The Void type means no response body is expected.
 */
package com.obrenor.clientcore.network.http.http_request;

import androidx.annotation.NonNull;

import com.obrenor.clientcore.ICoreAPIActionListener;
import com.obrenor.clientcore.model.request_info.RtcOfferInfo;
import com.obrenor.clientcore.network.http.NexmoClientHttpService;
import com.obrenor.utils.logger.Log;

import retrofit2.Retrofit;

///////////////////////////////////////////////////
/////// RtcOfferRequest ////////////
/////////////////////////////////////////////////
public class RtcOfferRequest extends HttpRequest<Void> {
    private static final String TAG = RtcOfferRequest.class.getName();

    private final String conversationId;
    private final String offer;
    private final String rtcId;

    /**
     * Arguments run conversationId, rtcId, then offer. All are Strings, so the compiler does not
     * catch a caller that passes them in another order.
     */
    public RtcOfferRequest(@NonNull String conversationId, @NonNull String rtcId, @NonNull String offer, @NonNull ICoreAPIActionListener<Void> internalActionListener) {
        super(internalActionListener);
        this.conversationId = conversationId;
        this.rtcId = rtcId;
        this.offer = offer;
    }

    @Override
    public String send(@NonNull Retrofit retrofit, @NonNull HeaderData headerData) {
        Log.d(TAG, "RtcOfferRequest:send() retrofit: " + retrofit);
        NexmoClientHttpService httpService = retrofit.create(NexmoClientHttpService.class);

        RtcOfferInfo rtcOfferInfo = new RtcOfferInfo(this.offer);

        httpService.RTCOffer(
                headerData.getAuthToken(),
                headerData.getSessionId(),
                headerData.getUserAgent(),
                this.conversationId,
                this.rtcId,
                rtcOfferInfo)
                .enqueue(super.getDefaultCallBack());

        return super.getClientReference();
    }
}
