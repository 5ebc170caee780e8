/*
 * Creates an RTC leg in a conversation and expects an Rtc back, since both the listener and the
 * superclass are typed on Rtc. The constructor only stores the ids and the SDP. send() packs
 * sessionId, memberId and sdp into an RtcCreateInfo body, puts conversationId in the call, and
 * enqueues it asynchronously with the default callback.
 */
package com.obrenor.clientcore.network.http.http_request;

import androidx.annotation.NonNull;

import com.obrenor.clientcore.ICoreAPIActionListener;
import com.obrenor.clientcore.model.events.Rtc;
import com.obrenor.clientcore.model.request_info.RtcCreateInfo;
import com.obrenor.clientcore.network.http.NexmoClientHttpService;
import com.obrenor.utils.logger.Log;

import retrofit2.Retrofit;

///////////////////////////////////////////////////
/////// RtcCreateRequest ////////////
/////////////////////////////////////////////////
public class RtcCreateRequest extends HttpRequest<Rtc> {
    private static final String TAG = RtcCreateRequest.class.getName();

    private final String conversationId;
    /**
     * Session id carried in the request body. It is separate from the HeaderData session id sent
     * alongside it, and the two are not compared here.
     */
    private final String sessionId;
    private final String memberId;
    private final String sdp;

    public RtcCreateRequest(@NonNull String conversationId, @NonNull String sessionId, @NonNull String memberId, @NonNull String sdp, @NonNull ICoreAPIActionListener<Rtc> internalActionListener) {
        super(internalActionListener);
        this.conversationId = conversationId;
        this.sessionId = sessionId;
        this.memberId = memberId;
        this.sdp = sdp;
    }

    @Override
    public String send(@NonNull Retrofit retrofit, @NonNull HeaderData headerData) {
        Log.d(TAG, "RtcCreateRequest:send() retrofit: " + retrofit);
        NexmoClientHttpService httpService = retrofit.create(NexmoClientHttpService.class);

        RtcCreateInfo rtcCreateInfo = new RtcCreateInfo(
                this.sessionId,
                this.memberId,
                this.sdp);

        httpService.createRTC(
                headerData.getAuthToken(),
                headerData.getSessionId(),
                headerData.getUserAgent(),
                this.conversationId,
                rtcCreateInfo)
                .enqueue(super.getDefaultCallBack());

        // Returns right after enqueueing, before any response arrives. The reply is handled by the
        // callback given to enqueue, not through this return value.
        return super.getClientReference();
    }
}
