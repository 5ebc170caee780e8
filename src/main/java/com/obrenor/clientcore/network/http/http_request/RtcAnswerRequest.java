/*
 * Sends an RTC answer for one rtc leg of a conversation. The constructor only stores the
 * conversation id, rtc id and SDP text. send() wraps the text in an RtcAnswerInfo body, adds the
 * auth token, session id and user agent from HeaderData, and enqueues the call with the
 * superclass's default callback, returning before the server replies.
 */
package com.obrenor.clientcore.network.http.http_request;

import androidx.annotation.NonNull;

import com.obrenor.clientcore.ICoreAPIActionListener;
import com.obrenor.clientcore.model.request_info.RtcAnswerInfo;
import com.obrenor.clientcore.network.http.NexmoClientHttpService;
import com.obrenor.utils.logger.Log;

import retrofit2.Retrofit;

///////////////////////////////////////////////////
/////// RtcAnswerRequest ////////////
/////////////////////////////////////////////////
public class RtcAnswerRequest extends HttpRequest<Void> {
    private static final String TAG = RtcAnswerRequest.class.getName();

    private final String conversationId;
    private final String offer;
    private final String rtcId;

    /**
     * Arguments run conversationId, rtcId, then the SDP text. All three are Strings, so swapping
     * them compiles silently.
     */
    public RtcAnswerRequest(@NonNull String conversationId, @NonNull String rtcId, @NonNull String offer, @NonNull ICoreAPIActionListener<Void> internalActionListener) {
        super(internalActionListener);
        this.conversationId = conversationId;
        this.rtcId = rtcId;
        this.offer = offer;
    }

    @Override
    public String send(@NonNull Retrofit retrofit, @NonNull HeaderData headerData) {
        Log.d(TAG, "RtcAnswerRequest:send() retrofit: " + retrofit);
        NexmoClientHttpService httpService = retrofit.create(NexmoClientHttpService.class);

        RtcAnswerInfo rtcAnswerInfo = new RtcAnswerInfo(
                this.offer);

        httpService.RTCAnswer(
                headerData.getAuthToken(),
                headerData.getSessionId(),
                headerData.getUserAgent(),
                this.conversationId,
                this.rtcId,
                rtcAnswerInfo)
                .enqueue(super.getDefaultCallBack());

        return super.getClientReference();
    }
}
