/*
 * Fetches one conversation's details by id and delivers the parsed Conversation to the listener
 * through the inherited default callback. The constructor only logs and stores the id. send
 * enqueues the call with the header data's auth token, session id and user agent and returns the
 * client reference before the response arrives.
 */
package com.obrenor.clientcore.network.http.http_request;

import androidx.annotation.NonNull;

import com.obrenor.clientcore.ICoreAPIActionListener;
import com.obrenor.clientcore.model.conversation.Conversation;
import com.obrenor.clientcore.network.http.NexmoClientHttpService;
import com.obrenor.utils.logger.Log;

import retrofit2.Retrofit;

public class GetConversationInfoRequest extends HttpRequest<Conversation> {

    private static final String TAG = GetConversationInfoRequest.class.getName();

    private final String conversationId;

    /**
     * Neither argument is annotated non-null, and the id is stored without any check.
     */
    public GetConversationInfoRequest(String conversationId,
                                      ICoreAPIActionListener<Conversation> apiActionListener) {
        super(apiActionListener);

        Log.d(TAG, "GetConversationInfoRequest:GetConversationInfoRequest() conversationId: " + conversationId);

        this.conversationId = conversationId;
    }

    @Override
    public String send(@NonNull Retrofit retrofit, @NonNull HeaderData headerData) {
        Log.d(TAG, "GetConversationInfoRequest:send() retrofit: " + retrofit);

        NexmoClientHttpService apiService =
                retrofit.create(NexmoClientHttpService.class);

        apiService.getConversationInfo(headerData.getAuthToken(),
                headerData.getSessionId(), headerData.getUserAgent(), this.conversationId)
                .enqueue(getDefaultCallBack());
        return getClientReference();
    }
}
