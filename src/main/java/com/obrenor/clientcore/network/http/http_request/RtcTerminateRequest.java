/*
 * Ends an rtc leg in a conversation. The constructor logs and stores the conversation id, rtc id,
 * member id and session id. send() passes all four directly to terminateRTC as separate arguments,
 * with no request body object, together with the HeaderData token, session id and user agent. It
 * then enqueues the call and returns before the server answers.
 */
package com.obrenor.clientcore.network.http.http_request;

import androidx.annotation.NonNull;

import com.obrenor.clientcore.ICoreAPIActionListener;
import com.obrenor.clientcore.network.http.NexmoClientHttpService;
import com.obrenor.utils.logger.Log;

import retrofit2.Retrofit;

///////////////////////////////////////////////////
/////// RtcTerminateRequest ////////////
/////////////////////////////////////////////////
public class RtcTerminateRequest extends HttpRequest<Void> {
    private static final String TAG = RtcTerminateRequest.class.getName();

    private final String conversationId;
    private final String rtcId;
    private final String fromMemberId;
    /**
     * Session id of the leg being ended, sent in addition to the HeaderData session id. Nothing
     * here requires the two to match.
     */
    private final String sessionId;

    public RtcTerminateRequest(@NonNull String conversationId, @NonNull String rtcId, @NonNull String fromMemberId, @NonNull String sessionId, @NonNull ICoreAPIActionListener<Void> internalActionListener) {
        super(internalActionListener);
        Log.d(TAG, "RtcTerminateRequest:RtcTerminateRequest() with conversationId: " + conversationId + " rtcId: " + rtcId + " memberId: " + fromMemberId + " sessionId: " + sessionId);
        Log.d(TAG, "RtcTerminateRequest:RtcTerminateRequest() with conversationId: " + conversationId + " rtcId: " + rtcId);
        this.conversationId = conversationId;
        this.rtcId = rtcId;
        this.fromMemberId = fromMemberId;
        this.sessionId = sessionId;
    }

    @Override
    public String send(@NonNull Retrofit retrofit, @NonNull HeaderData headerData) {
        Log.d(TAG, "RtcTerminateRequest:send() retrofit: " + retrofit);
        NexmoClientHttpService httpService = retrofit.create(NexmoClientHttpService.class);

        // The four String values are passed by position and must follow terminateRTC's parameter
        // order, since a swap would still compile.
        httpService.terminateRTC(
                headerData.getAuthToken(),
                headerData.getSessionId(),
                headerData.getUserAgent(),
                this.conversationId,
                this.rtcId,
                this.fromMemberId,
                this.sessionId)
                .enqueue(super.getDefaultCallBack());

        return super.getClientReference();
    }
}
