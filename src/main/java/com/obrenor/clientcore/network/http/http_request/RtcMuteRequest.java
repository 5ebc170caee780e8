/*
 * Changes the mute state of one member's rtc leg in a conversation, using ESuspendState as the
 * value. The constructor logs and stores its arguments. send() wraps the member id, rtc id and
 * state in an RtcMuteInfo body, adds the HeaderData credentials and the conversation id, and
 * enqueues the call on the default callback, returning without waiting for the reply.
 */
package com.obrenor.clientcore.network.http.http_request;

import androidx.annotation.NonNull;

import com.obrenor.clientcore.ICoreAPIActionListener;
import com.obrenor.clientcore.model.enums.ESuspendState;
import com.obrenor.clientcore.model.request_info.RtcMuteInfo;
import com.obrenor.clientcore.network.http.NexmoClientHttpService;
import com.obrenor.utils.logger.Log;

import retrofit2.Retrofit;

///////////////////////////////////////////////////
/////// RtcMuteRequest ////////////
/////////////////////////////////////////////////
public class RtcMuteRequest extends HttpRequest<Void> {
    private static final String TAG = RtcMuteRequest.class.getName();

    private final String conversationId;
    private final String rtcId;
    private final String memberId;
    private final ESuspendState muteState;

    public RtcMuteRequest(@NonNull String conversationId, @NonNull String rtcId, @NonNull String memberId, @NonNull ESuspendState muteState, @NonNull ICoreAPIActionListener<Void> internalActionListener) {
        super(internalActionListener);
        Log.d(TAG, "RtcMuteRequest:RtcMuteRequest() conversationId: " + conversationId + " rtcId: " + rtcId + " memberId: " + memberId + " muteState: " + muteState);
        this.conversationId = conversationId;
        this.rtcId = rtcId;
        this.memberId = memberId;
        this.muteState = muteState;
    }

    @Override
    public String send(@NonNull Retrofit retrofit, @NonNull HeaderData headerData) {
        Log.d(TAG, "RtcMuteRequest:send() retrofit: " + retrofit);
        NexmoClientHttpService httpService = retrofit.create(NexmoClientHttpService.class);

        // RtcMuteInfo takes memberId first and rtcId second, the reverse of the constructor's
        // order. Both are Strings, so swapping them would still compile.
        RtcMuteInfo rtcMuteInfo = new RtcMuteInfo(
                this.memberId,
                this.rtcId,
                this.muteState);

        httpService.rtcMute(
                headerData.getAuthToken(),
                headerData.getSessionId(),
                headerData.getUserAgent(),
                this.conversationId,
                rtcMuteInfo)
                .enqueue(super.getDefaultCallBack());

        // The returned value comes from the superclass and is available before the enqueued call
        // completes.
        return super.getClientReference();
    }
}
