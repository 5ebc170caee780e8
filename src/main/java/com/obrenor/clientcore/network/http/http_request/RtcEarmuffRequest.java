/*
 * Sets the earmuff state of one member on an rtc leg in a conversation. The constructor logs and
 * stores the ids and the EEarmuffState. send() builds an RtcEarmuffInfo body from the member id,
 * rtc id and state, and sends it for the conversation with the HeaderData token, session id and
 * user agent. The call is enqueued, so send() returns before the server replies.
 */
package com.obrenor.clientcore.network.http.http_request;

import androidx.annotation.NonNull;

import com.obrenor.clientcore.ICoreAPIActionListener;
import com.obrenor.clientcore.model.enums.EEarmuffState;
import com.obrenor.clientcore.model.request_info.RtcEarmuffInfo;
import com.obrenor.clientcore.network.http.NexmoClientHttpService;
import com.obrenor.utils.logger.Log;

import retrofit2.Retrofit;

///////////////////////////////////////////////////
/////// RtcEarmuffRequest ////////////
/////////////////////////////////////////////////
public class RtcEarmuffRequest extends HttpRequest<Void> {
    private static final String TAG = RtcEarmuffRequest.class.getName();

    private final String conversationId;
    private final String rtcId;
    private final String memberId;
    private final EEarmuffState earmuffState;

    /**
     * Takes rtcId before memberId, while RtcEarmuffInfo below takes memberId before rtcId. Both
     * are Strings, so a swap in either place compiles without error.
     */
    public RtcEarmuffRequest(@NonNull String conversationId, @NonNull String rtcId, @NonNull String memberId, @NonNull EEarmuffState earmuffState, @NonNull ICoreAPIActionListener<Void> internalActionListener) {
        super(internalActionListener);
        Log.d(TAG, "RtcEarmuffRequest:RtcEarmuffRequest() conversationId: " + conversationId + " rtcId: " + rtcId + " memberId: " + memberId + " earmuffState: " + earmuffState);
        this.conversationId = conversationId;
        this.rtcId = rtcId;
        this.memberId = memberId;
        this.earmuffState = earmuffState;
    }

    @Override
    public String send(@NonNull Retrofit retrofit, @NonNull HeaderData headerData) {
        Log.d(TAG, "RtcEarmuffRequest:send() retrofit: " + retrofit);
        // Retrofit builds a new NexmoClientHttpService implementation on each send(); nothing is
        // cached in this object.
        NexmoClientHttpService httpService = retrofit.create(NexmoClientHttpService.class);

        RtcEarmuffInfo rtcEarmuffInfo = new RtcEarmuffInfo(
                this.memberId,
                this.rtcId,
                this.earmuffState);

        httpService.rtcEarmuff(
                headerData.getAuthToken(),
                headerData.getSessionId(),
                headerData.getUserAgent(),
                this.conversationId,
                rtcEarmuffInfo)
                .enqueue(super.getDefaultCallBack());

        return super.getClientReference();
    }
}
