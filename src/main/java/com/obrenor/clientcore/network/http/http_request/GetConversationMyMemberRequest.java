/*
 * Fetches the member record for the session's user in a conversation and treats HTTP 404 as a
 * normal "no such member" answer instead of an error. getDefaultCallBack is overridden to wrap the
 * inherited callback. A 404 becomes onSuccess(null), while all other responses and all failures
 * are passed unchanged to the inherited callback. send enqueues the call with that wrapped
 * callback and returns the client reference immediately.
 */
package com.obrenor.clientcore.network.http.http_request;

import androidx.annotation.NonNull;

import com.obrenor.clientcore.ICoreAPIActionListener;
import com.obrenor.clientcore.model.member.Member;
import com.obrenor.clientcore.network.http.NexmoClientHttpService;
import com.obrenor.utils.logger.Log;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class GetConversationMyMemberRequest extends HttpRequest<Member> {

    private static final String TAG = GetConversationMyMemberRequest.class.getName();

    private final String conversationId;

    public GetConversationMyMemberRequest(@NonNull String conversationId,
                                          @NonNull ICoreAPIActionListener<Member> apiActionListener) {
        super(apiActionListener);

        Log.d(TAG, "GetConversationMyMemberRequest:GetConversationMyMemberRequest() conversationId: " + conversationId);

        this.conversationId = conversationId;
    }

    @Override
    Callback<Member> getDefaultCallBack() {
        // The inherited callback is obtained once here and used by both methods of the wrapper
        // returned below.
        Callback<Member> parentCallback = super.getDefaultCallBack();

        return new Callback<Member>() {
            @Override
            public void onResponse(@NonNull Call<Member> call,
                                   @NonNull Response<Member> response) {
                // The log tag is the anonymous callback class's name, not TAG.
                Log.d(this.getClass().getName(), "HttpRequest:send():onResponse: " + response);

                // No member of the current user in this conversation
                if (response.code() == 404) {
                    // The 404 check runs before delegation, so a 404 never reaches the inherited
                    // callback. Listeners must therefore accept a null Member as a success result.
                    getListener().onSuccess(null);
                } else {
                    // Every other status, including 2xx codes and other 4xx and 5xx codes, is
                    // handled by the inherited callback exactly as it would be without this
                    // override.
                    parentCallback.onResponse(call, response);
                }
            }

            @Override
            public void onFailure(@NonNull Call<Member> call, @NonNull Throwable t) {
                // Transport failures get no special handling and go straight to the inherited
                // callback.
                parentCallback.onFailure(call, t);
            }
        };
    }

    @Override
    public String send(@NonNull Retrofit retrofit, @NonNull HeaderData headerData) {
        Log.d(TAG, "GetConversationMyMemberRequest:send() retrofit: " + retrofit);

        NexmoClientHttpService apiService =
                retrofit.create(NexmoClientHttpService.class);

        apiService.getConversationMyMember(headerData.getAuthToken(),
                headerData.getSessionId(), headerData.getUserAgent(), this.conversationId)
                .enqueue(getDefaultCallBack());
        return getClientReference();
    }
}
