/*
 * Looks up one member of a conversation by conversation id and member id, and delivers the
 * resulting Member to the listener through the inherited default callback. Both ids are required
 * and are stored at construction. send passes them to the service in that order, after the header
 * data's auth token, session id and user agent. It returns the client reference while the call is
 * still pending.
 */
package com.obrenor.clientcore.network.http.http_request;

import androidx.annotation.NonNull;

import com.obrenor.clientcore.ICoreAPIActionListener;
import com.obrenor.clientcore.model.member.Member;
import com.obrenor.clientcore.network.http.NexmoClientHttpService;
import com.obrenor.utils.logger.Log;

import retrofit2.Retrofit;

public class GetConversationMemberRequest extends HttpRequest<Member> {

    private static final String TAG = GetConversationMemberRequest.class.getName();

    private final String memberId;
    private final String conversationId;

    public GetConversationMemberRequest(@NonNull String conversationId, @NonNull String memberId,
                                        @NonNull ICoreAPIActionListener<Member> apiActionListener) {
        super(apiActionListener);

        Log.d(TAG, "GetConversationMemberRequest:GetConversationMemberRequest() conversationId: " + conversationId
                + " memberId: " + memberId);

        this.conversationId = conversationId;
        this.memberId = memberId;
    }

    @Override
    public String send(@NonNull Retrofit retrofit, @NonNull HeaderData headerData) {
        Log.d(TAG, "GetConversationMemberRequest:send() retrofit: " + retrofit);

        NexmoClientHttpService apiService =
                retrofit.create(NexmoClientHttpService.class);

        // Conversation id comes before member id, matching the constructor's argument order.
        apiService.getConversationMemberById(headerData.getAuthToken(),
                headerData.getSessionId(), headerData.getUserAgent(),
                this.conversationId, this.memberId)
                .enqueue(getDefaultCallBack());
        return getClientReference();
    }
}
