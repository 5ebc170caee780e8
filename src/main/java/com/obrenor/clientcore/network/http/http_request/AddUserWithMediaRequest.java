/*
 * Adds a user to a conversation through the service's media variant of the add call. The body
 * carries mute and earmuff flags and the client reference as well as the user id, username and
 * member action. The constructor logs and stores these values. send builds a MemberMediaInfo body,
 * enqueues the call and returns the client reference at once. The listener later receives either
 * the new member id or a general error built from the response or failure.
 */
package com.obrenor.clientcore.network.http.http_request;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obrenor.clientcore.ICoreAPIActionListener;
import com.obrenor.clientcore.action_listener.CoreConversationApiError;
import com.obrenor.clientcore.model.enums.EMemberAction;
import com.obrenor.clientcore.model.member.MemberId;
import com.obrenor.clientcore.model.request_info.MemberMediaInfo;
import com.obrenor.clientcore.network.http.NexmoClientHttpService;
import com.obrenor.utils.logger.Log;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class AddUserWithMediaRequest extends HttpRequest<String> {

    private static final String TAG = AddUserRequest.class.getName();

    private final String userId;
    private final String username;
    private final EMemberAction memberAction;
    private final String conversationId;
    /**
     * The mute and earmuff flags are sent exactly as given, with no defaulting, and they are not
     * part of the constructor's log line.
     */
    private final boolean muteOn;
    private final boolean earmuffOn;

    /**
     * conversationId and memberAction are required, and memberAction is dereferenced during
     * logging, so a null action throws here. userId and username may be null and are forwarded as
     * they are.
     */
    public AddUserWithMediaRequest(@NonNull String conversationId, @Nullable String userId, @Nullable String username,
                                   @NonNull EMemberAction memberAction,
                                   boolean muteOn, boolean earmuffOn,
                                   @NonNull ICoreAPIActionListener<String> apiActionListener) {

        super(apiActionListener);
        Log.d(TAG, "AddUserWithMediaRequest:AddUserWithMediaRequest() conversationId: " + conversationId
                + ((userId != null) ? (" userId: " + userId) : "")
                + ((username != null) ? (" username: " + username) : "")
                + " memberAction: " +  memberAction.getShortName());
        this.conversationId = conversationId;
        this.userId = userId;
        this.username = username;
        this.memberAction = memberAction;
        this.muteOn = muteOn;
        this.earmuffOn = earmuffOn;
    }

    @Override
    public String send(@NonNull Retrofit retrofit, @NonNull HeaderData headerData) {
        Log.d(TAG, "AddUserRequest:send() retrofit: " + retrofit);

        NexmoClientHttpService apiService =
                retrofit.create(NexmoClientHttpService.class);

        // The value of getClientReference() is put into the body here and is also what send
        // returns.
        final MemberMediaInfo memberInfo =
                new MemberMediaInfo(getClientReference(),
                        userId, username, memberAction, muteOn, earmuffOn);

        apiService.addUserWithMediaToConversation(headerData.getAuthToken(),
                headerData.getSessionId(), headerData.getUserAgent(), this.conversationId,
                memberInfo)
                .enqueue(new Callback<MemberId>() {
                    @Override
                    public void onResponse(@NonNull Call<MemberId> call,
                                           @NonNull Response<MemberId> response) {

                        // Only a 2xx response with a non-null body and id counts as success. A
                        // missing body or id becomes an error with a fixed detail.
                        if (response.isSuccessful()) {
                            MemberId memberId = response.body();
                            if ((memberId != null) && (memberId.getId() != null)) {
                                getListener().onSuccess(memberId.getId());
                            } else {
                                getListener().onError(CoreConversationApiError.generalError(TAG + " failed", "memberId is null"));
                            }
                        } else {
                            // The error body text is the detail, or null when there is no error
                            // body. If reading it throws IOException, the status message is used
                            // instead.
                            try {
                                getListener().onError(CoreConversationApiError.generalError( TAG + " failed", response.errorBody() != null ? response.errorBody().string() : null));
                            } catch (IOException e) {
                                getListener().onError(CoreConversationApiError.generalError( TAG + " failed", response.message()));
                            }
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<MemberId> call,
                                          @NonNull Throwable t) {
                        // Transport or parsing failure: the throwable's message, possibly null,
                        // becomes the detail.
                        getListener().onError(CoreConversationApiError.generalError(TAG + " failed", t.getMessage()));
                    }
                });
        // send does not wait for the call, so this returns while the request is still pending.
        return getClientReference();
    }
}
