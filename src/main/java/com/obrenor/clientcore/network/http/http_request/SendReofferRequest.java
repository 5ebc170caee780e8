package com.obrenor.clientcore.network.http.http_request;

import androidx.annotation.NonNull;

import com.obrenor.clientcore.ICoreAPIActionListener;
import com.obrenor.clientcore.model.request_info.RtcReofferInfo;
import com.obrenor.clientcore.model.request_info.SyncLegResponse;
import com.obrenor.clientcore.network.http.NexmoClientHttpService;
import com.obrenor.utils.logger.Log;

import retrofit2.Retrofit;

///////////////////////////////////////////////////
/////// SendReofferRequest ////////////
/////////////////////////////////////////////////
public class SendReofferRequest extends HttpRequest<SyncLegResponse> {
    /**
     * Sends a new sdp for an existing rtc, and the listener receives a SyncLegResponse.
     */
    private static final String TAG = KnockingNewRequest.class.getName();

    /**The ConversationId parameter**/
    private final String conversationId;
    /**The MemberId parameter**/
    private final String memberId;

    private final String rtcId;

    private final String sdp;

    private final String session;

    /**
     * Construct {@link SendReofferRequest} on the specific conversationId
     *
     * @param conversationId            The ConversationId of the conversation holding the rtc.
     * @param memberId                  The MemberId of the member sending the reoffer
     * @param internalActionListener    An {@link ICoreAPIActionListener} which will handle the server response to the request
     */
    public SendReofferRequest(@NonNull String session, @NonNull String sdp, @NonNull String conversationId, @NonNull String memberId, @NonNull String rtcId, @NonNull ICoreAPIActionListener<SyncLegResponse> internalActionListener) {
        super(internalActionListener);
        this.sdp = sdp;
        this.session = session;
        this.conversationId = conversationId;
        this.memberId = memberId;
        this.rtcId = rtcId;
    }

    @Override
    public String send(@NonNull Retrofit retrofit, @NonNull HeaderData headerData) {
        Log.d(TAG, "PrewarmLegRequest:send() retrofit: " + retrofit);
        NexmoClientHttpService httpService = retrofit.create(NexmoClientHttpService.class);
        // The body order is session, sdp, member; the rtc and conversation ids are passed
        // separately.
        RtcReofferInfo rtcReofferInfo = new RtcReofferInfo(this.session, this.sdp, this.memberId);
        httpService.createReoffer(
                headerData.getAuthToken(),
                headerData.getSessionId(),
                headerData.getUserAgent(),
                this.conversationId,
                this.rtcId,
                rtcReofferInfo)
                .enqueue(super.getDefaultCallBack());
        // Returned before the SyncLegResponse arrives.
        return super.getClientReference();
    }
}
