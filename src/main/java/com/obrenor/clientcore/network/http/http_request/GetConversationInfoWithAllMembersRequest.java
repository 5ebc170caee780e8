/*
 * Fetches a conversation by id through the service's getConversationInfoWithAllMembers call
 * instead of the plain info call. The resulting Conversation goes to the listener through the
 * inherited default callback. The constructor logs and stores the id without a null check. send
 * enqueues the call with the header data's auth token, session id and user agent and returns the
 * client reference at once.
 */
package com.obrenor.clientcore.network.http.http_request;

import androidx.annotation.NonNull;

import com.obrenor.clientcore.ICoreAPIActionListener;
import com.obrenor.clientcore.model.conversation.Conversation;
import com.obrenor.clientcore.network.http.NexmoClientHttpService;
import com.obrenor.utils.logger.Log;

import retrofit2.Retrofit;

public class GetConversationInfoWithAllMembersRequest extends HttpRequest<Conversation> {

    private static final String TAG = GetConversationInfoWithAllMembersRequest.class.getName();

    private final String conversationId;

    public GetConversationInfoWithAllMembersRequest(String conversationId,
                                                    ICoreAPIActionListener<Conversation> apiActionListener) {
        super(apiActionListener);

        Log.d(TAG, "GetConversationInfoWithAllMembersRequest:GetConversationInfoWithAllMembersRequest() conversationId: " + conversationId);

        this.conversationId = conversationId;
    }

    @Override
    public String send(@NonNull Retrofit retrofit, @NonNull HeaderData headerData) {
        Log.d(TAG, "GetConversationInfoWithAllMembersRequest:send() retrofit: " + retrofit);

        NexmoClientHttpService apiService =
                retrofit.create(NexmoClientHttpService.class);

        // Same header arguments as the other requests, then the stored conversation id.
        apiService.getConversationInfoWithAllMembers(headerData.getAuthToken(),
                headerData.getSessionId(), headerData.getUserAgent(), this.conversationId)
                .enqueue(getDefaultCallBack());
        return getClientReference();
    }
}
