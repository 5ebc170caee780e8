package com.obrenor.clientcore.network.http.http_request;

import androidx.annotation.NonNull;

import com.obrenor.client.NexmoMessage;
import com.obrenor.clientcore.ICoreAPIActionListener;
import com.obrenor.clientcore.model.request_info.MessageInfo;
import com.obrenor.clientcore.network.http.NexmoClientHttpService;
import com.obrenor.utils.logger.Log;

import retrofit2.Retrofit;

///////////////////////////////////////////////////
/////// SendMessageRequest ////////////
/////////////////////////////////////////////////
public class SendMessageRequest extends HttpRequest<Void> {
    /**
     * Sends a NexmoMessage to a conversation, using a generic "message" event type instead of the
     * text or image ones.
     */
    private static final String TAG = SendMessageRequest.class.getName();

    /**The ConversationId parameter**/
    private final String conversationId;
    /**The MemberId parameter**/
    private final String memberId;

    private final NexmoMessage message;

    /**
     * Construct {@link SendMessageRequest} on the specific conversationId
     *
     * @param conversationId            The ConversationId of the conversation to send the message to.
     * @param memberId                  The MemberId of the sending member
     * @param message                   The message
     * @param internalActionListener    An {@link ICoreAPIActionListener} which will handle the server response to the request
     */
    public SendMessageRequest(@NonNull String conversationId, @NonNull String memberId, @NonNull NexmoMessage message, @NonNull ICoreAPIActionListener<Void> internalActionListener) {
        super(internalActionListener);
        Log.d(TAG, "SendMessageRequest:SendMessageRequest() conversationId: " + conversationId + " memberId: " + memberId);
        this.conversationId = conversationId;
        this.memberId = memberId;
        this.message = message;
    }

    @Override
    public String send(@NonNull Retrofit retrofit, @NonNull HeaderData headerData) {
        Log.d(TAG, "SendMessageRequest:send() retrofit: " + retrofit);
        NexmoClientHttpService httpService = retrofit.create(NexmoClientHttpService.class);

        // The type is fixed to "message"; the NexmoMessage object supplies the content and is
        // passed as given.
        MessageInfo messageInfo = new MessageInfo(
                this.memberId,
                "message", this.message);

        // Queued asynchronously; the outcome reaches the listener.
        httpService.sendMessage(
                headerData.getAuthToken(),
                headerData.getSessionId(),
                headerData.getUserAgent(),
                this.conversationId,
                messageInfo)
                .enqueue(super.getDefaultCallBack());

        // Returned at once.
        return super.getClientReference();
    }
}
