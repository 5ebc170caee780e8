package com.obrenor.clientcore.network.http.http_request;

import androidx.annotation.NonNull;

import com.obrenor.clientcore.ICoreAPIActionListener;
import com.obrenor.clientcore.model.request_info.DTMFInfo;
import com.obrenor.clientcore.network.http.NexmoClientHttpService;
import com.obrenor.utils.logger.Log;

import retrofit2.Retrofit;

///////////////////////////////////////////////////
/////// SendDTMFRequest ////////////
/////////////////////////////////////////////////
public class SendDTMFRequest extends HttpRequest<Void> {
    /**
     * Sends DTMF digits from a member into a conversation's rtc.
     */
    private static final String TAG = SendDTMFRequest.class.getName();

    /**The ConversationId parameter**/
    private final String conversationId;
    /**The MemberId parameter**/
    private final String memberId;

    private final String digit;

    /**
     * type and rtcId are not annotated NonNull, so either may be null and is passed into the body
     * as given.
     */
    private final String type;

    private final String rtcId;

    /**
     * Construct {@link SendDTMFRequest} on the specific conversationId
     *
     * @param conversationId            The ConversationId of the conversation to send the DTMF to.
     * @param memberId                  The MemberId of the sending member
     * @param internalActionListener    An {@link ICoreAPIActionListener} which will handle the server response to the request
     */
    public SendDTMFRequest(@NonNull String conversationId, @NonNull String memberId, @NonNull String digit, String type, String rtcId, @NonNull ICoreAPIActionListener<Void> internalActionListener) {
        super(internalActionListener);
        this.conversationId = conversationId;
        this.memberId = memberId;
        this.digit = digit;
        this.type = type;
        this.rtcId = rtcId;
    }

    @Override
    public String send(@NonNull Retrofit retrofit, @NonNull HeaderData headerData) {
        Log.d(TAG, "SendTextMessageRequest:send() retrofit: " + retrofit);
        NexmoClientHttpService httpService = retrofit.create(NexmoClientHttpService.class);

        // The body field order is member, digit, type, rtc; keep it in step with the DTMFInfo
        // constructor.
        DTMFInfo dtmfInfo = new DTMFInfo(
                this.memberId,
                this.digit,
                this.type,
                this.rtcId);

        // The conversation id is passed apart from the body; the result reaches the listener
        // through the default callback.
        httpService.sendDTMF(
                headerData.getAuthToken(),
                headerData.getSessionId(),
                headerData.getUserAgent(),
                this.conversationId,
                dtmfInfo)
                .enqueue(super.getDefaultCallBack());
        // Returned at once, before the digits are acknowledged.
        return super.getClientReference();
    }
}
