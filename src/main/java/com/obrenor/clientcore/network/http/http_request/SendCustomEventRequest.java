package com.obrenor.clientcore.network.http.http_request;

import androidx.annotation.NonNull;

import com.obrenor.clientcore.ICoreAPIActionListener;
import com.obrenor.clientcore.model.request_info.CustomEventInfo;
import com.obrenor.clientcore.network.http.NexmoClientHttpService;
import com.obrenor.utils.logger.Log;

import java.util.HashMap;

import retrofit2.Retrofit;

///////////////////////////////////////////////////
/////// SendCustomEventRequest ////////////
/////////////////////////////////////////////////
public class SendCustomEventRequest extends HttpRequest<Void> {
    /**
     * Sends a custom event to a conversation on behalf of a member.
     */
    private static final String TAG = SendTextMessageRequest.class.getName();

    /**The ConversationId parameter**/
    private final String conversationId;
    /**The MemberId parameter**/
    private final String memberId;

    private final String customType;

    /**
     * Declared as a raw HashMap, so the type checker does not enforce the String-to-Object typing
     * of the constructor parameter here.
     */
    private final HashMap customData;

    /**
     * Construct {@link SendCustomEventRequest} on the specific conversationId
     *
     * @param conversationId            The ConversationId of the conversation to send the event to.
     * @param memberId                  The MemberId of the sending member
     * @param internalActionListener    An {@link ICoreAPIActionListener} which will handle the server response to the request
     */
    public SendCustomEventRequest(@NonNull String conversationId, @NonNull String memberId, @NonNull String customType, @NonNull HashMap<String, Object> customData, @NonNull ICoreAPIActionListener<Void> internalActionListener) {
        super(internalActionListener);
        Log.d(TAG, "SendTextMessageRequest:SendCustomEventRequest() conversationId: " + conversationId + " memberId: " + memberId);
        this.conversationId = conversationId;
        this.memberId = memberId;
        this.customType = customType;
        // The map reference is stored as given, so changes made to it before send are included in
        // the body.
        this.customData = customData;
    }

    @Override
    public String send(@NonNull Retrofit retrofit, @NonNull HeaderData headerData) {
        Log.d(TAG, "SendTextMessageRequest:send() retrofit: " + retrofit);
        NexmoClientHttpService httpService = retrofit.create(NexmoClientHttpService.class);
        // The event type is prefixed with "custom:"; for example, a customType of "ping" is sent
        // as "custom:ping". The caller should pass the bare name.
        CustomEventInfo customEventInfo = new CustomEventInfo(this.memberId,
                "custom:" + this.customType,
                this.customData);
        httpService.sendCustomEvent(
                headerData.getAuthToken(),
                headerData.getSessionId(),
                headerData.getUserAgent(),
                this.conversationId,
                customEventInfo)
                .enqueue(super.getDefaultCallBack());
        // Returned before the event is confirmed.
        return super.getClientReference();
    }
}
