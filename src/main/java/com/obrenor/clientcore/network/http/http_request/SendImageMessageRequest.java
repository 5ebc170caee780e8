package com.obrenor.clientcore.network.http.http_request;

import androidx.annotation.NonNull;

import com.obrenor.clientcore.ICoreAPIActionListener;
import com.obrenor.clientcore.model.events.image.ImageRepresentation;
import com.obrenor.clientcore.model.request_info.ImageMessageInfo;
import com.obrenor.clientcore.network.http.NexmoClientHttpService;
import com.obrenor.utils.logger.Log;

import retrofit2.Retrofit;

///////////////////////////////////////////////////
/////// SendImageMessageRequest ////////////
/////////////////////////////////////////////////
public class SendImageMessageRequest extends HttpRequest<Void> {
    /**
     * Sends an image event, built from an ImageRepresentation, to a conversation.
     */
    private static final String TAG = SendImageMessageRequest.class.getName();

    /**The ConversationId parameter**/
    private final String conversationId;
    /**The MemberId parameter**/
    private final String memberId;

    private final ImageRepresentation message;

    /**
     * Construct {@link SendImageMessageRequest} on the specific conversationId
     *
     * @param conversationId            The ConversationId of the conversation to send the image to.
     * @param memberId                  The MemberId of the sending member
     * @param message                   The message
     * @param internalActionListener    An {@link ICoreAPIActionListener} which will handle the server response to the request
     */
    public SendImageMessageRequest(@NonNull String conversationId, @NonNull String memberId, @NonNull ImageRepresentation message, @NonNull ICoreAPIActionListener<Void> internalActionListener) {
        super(internalActionListener);
        Log.d(TAG, "SendImageMessageRequest:SendImageMessageRequest() conversationId: " + conversationId + " memberId: " + memberId);
        this.conversationId = conversationId;
        this.memberId = memberId;
        this.message = message;
    }

    @Override
    public String send(@NonNull Retrofit retrofit, @NonNull HeaderData headerData) {
        Log.d(TAG, "SendImageMessageRequest:send() retrofit: " + retrofit);
        NexmoClientHttpService httpService = retrofit.create(NexmoClientHttpService.class);

        // The event type is fixed to "image", whatever the representation holds; callers cannot
        // pick another type through this request.
        ImageMessageInfo messageInfo = new ImageMessageInfo(
                this.memberId,
                "image", this.message);

        // The conversation id comes from the constructor, and auth, session and agent headers come
        // from headerData at send time.
        httpService.sendImageMessage(
                headerData.getAuthToken(),
                headerData.getSessionId(),
                headerData.getUserAgent(),
                this.conversationId,
                messageInfo)
                .enqueue(super.getDefaultCallBack());

        // Returned before the upload is confirmed by the server.
        return super.getClientReference();
    }
}
