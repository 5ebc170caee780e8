package com.obrenor.clientcore.network.http.http_request;

import androidx.annotation.NonNull;

import com.obrenor.clientcore.ICoreAPIActionListener;
import com.obrenor.clientcore.model.request_info.TextMessageInfo;
import com.obrenor.clientcore.network.http.NexmoClientHttpService;
import com.obrenor.utils.logger.Log;

import retrofit2.Retrofit;

///////////////////////////////////////////////////
/////// SendTextMessageRequest ////////////
/////////////////////////////////////////////////
public class SendTextMessageRequest extends HttpRequest<Void> {
    /**
     * Sends a plain text event from a member to a conversation.
     */
    private static final String TAG = SendTextMessageRequest.class.getName();

    /**The ConversationId parameter**/
    private final String conversationId;
    /**The MemberId parameter**/
    private final String memberId;

    private final String message;

    /**
     * Construct {@link SendTextMessageRequest} on the specific conversationId
     *
     * @param conversationId            The ConversationId of the conversation to send the text to.
     * @param memberId                  The MemberId of the sending member
     * @param internalActionListener    An {@link ICoreAPIActionListener} which will handle the server response to the request
     */
    public SendTextMessageRequest(@NonNull String conversationId, @NonNull String memberId, @NonNull String message, @NonNull ICoreAPIActionListener<Void> internalActionListener) {
        super(internalActionListener);
        Log.d(TAG, "SendTextMessageRequest:SendTextMessageRequest() conversationId: " + conversationId + " memberId: " + memberId);
        this.conversationId = conversationId;
        this.memberId = memberId;
        this.message = message;
    }

    @Override
    public String send(@NonNull Retrofit retrofit, @NonNull HeaderData headerData) {
        Log.d(TAG, "SendTextMessageRequest:send() retrofit: " + retrofit);
        NexmoClientHttpService httpService = retrofit.create(NexmoClientHttpService.class);
        // The type is fixed to "text", and the message string is sent as given.
        TextMessageInfo messageInfo = new TextMessageInfo(this.memberId,
                "text",
                this.message);
        // The conversation id is passed apart from the body; headers are taken from headerData
        // each time the request is sent.
        httpService.sendTextMessage(
                headerData.getAuthToken(),
                headerData.getSessionId(),
                headerData.getUserAgent(),
                this.conversationId,
                messageInfo)
                .enqueue(super.getDefaultCallBack());
        // Returned immediately; delivery is reported through the listener.
        return super.getClientReference();
    }
}
