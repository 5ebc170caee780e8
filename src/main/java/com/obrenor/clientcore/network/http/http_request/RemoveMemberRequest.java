package com.obrenor.clientcore.network.http.http_request;

import androidx.annotation.NonNull;

import com.obrenor.clientcore.ICoreAPIActionListener;
import com.obrenor.clientcore.network.http.NexmoClientHttpService;
import com.obrenor.utils.logger.Log;

import retrofit2.Retrofit;

///////////////////////////////////////////////////
/////// RemoveMemberRequest ////////////
/////////////////////////////////////////////////
public class RemoveMemberRequest extends HttpRequest<Void> {
    /**
     * Sends a request that removes one member from a conversation; the body is empty, so the
     * listener receives only success or failure.
     */
    private static final String TAG = RemoveMemberRequest.class.getName();

    /**
     * The ConversationId parameter
     **/
    private final String conversationId;
    /**
     * The MemberId parameter
     **/
    private final String memberId;

    /**
     * Construct {@link RemoveMemberRequest} with a specific conversationId and memberId
     *
     * @param conversationId            The ConversationId to remove the member from.
     * @param memberId                  The MemberId of the member to be removed
     * @param internalActionListener    An {@link ICoreAPIActionListener} which will handle the server response to the request
     */
    public RemoveMemberRequest(@NonNull String conversationId, @NonNull String memberId, @NonNull ICoreAPIActionListener<Void> internalActionListener) {
        super(internalActionListener);
        Log.d(TAG, "RemoveMemberRequest:RemoveMemberRequest() conversationId: " + conversationId + " memberId: " + memberId);
        this.conversationId = conversationId;
        this.memberId = memberId;
    }

    @Override
    public String send(@NonNull Retrofit retrofit, @NonNull HeaderData headerData) {
        Log.d(TAG, "RemoveMemberRequest:send() retrofit: " + retrofit);
        // The service is built from the given Retrofit on each send, so header data and base
        // settings come from the caller every time.
        NexmoClientHttpService httpService = retrofit.create(NexmoClientHttpService.class);
        // The call is queued asynchronously; the result reaches the listener through the default
        // callback, not through this method's return value.
        httpService.removeMemberFromConversation(
                headerData.getAuthToken(),
                headerData.getSessionId(),
                headerData.getUserAgent(),
                conversationId,
                memberId)
                .enqueue(super.getDefaultCallBack());

        // Returns the client reference at once, before the server has answered.
        return super.getClientReference();
    }
}
