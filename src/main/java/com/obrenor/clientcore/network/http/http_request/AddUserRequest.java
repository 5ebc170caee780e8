/*
 * Sends an HTTP call that adds a user to a conversation with a given member action, and reports
 * the server-assigned member id to the listener given to the constructor. The constructor only
 * logs and stores the conversation id, the optional user id and username, and the action. Nothing
 * goes out until send is called with a Retrofit instance and header data. send wraps the stored
 * values in a MemberInfo body, enqueues the call and returns the client reference at once. The
 * listener is called later from the Retrofit callback with either the member id or a general
 * error.
 */
package com.obrenor.clientcore.network.http.http_request;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obrenor.clientcore.ICoreAPIActionListener;
import com.obrenor.clientcore.action_listener.CoreConversationApiError;
import com.obrenor.clientcore.model.enums.EMemberAction;
import com.obrenor.clientcore.model.member.MemberId;
import com.obrenor.clientcore.model.request_info.MemberInfo;
import com.obrenor.clientcore.network.http.NexmoClientHttpService;
import com.obrenor.utils.logger.Log;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class AddUserRequest extends HttpRequest<String> {

    private static final String TAG = AddUserRequest.class.getName();

    private final String userId;
    private final String username;
    private final EMemberAction memberAction;
    private final String conversationId;

    /**
     * userId and username may each be null; the log line leaves out a null one, and both go into
     * the body unchanged. memberAction must be non-null because getShortName is called on it while
     * logging, so a null action throws here.
     */
    public AddUserRequest(@NonNull String conversationId, @Nullable String userId, @Nullable String username,
                          @NonNull EMemberAction memberAction, @NonNull ICoreAPIActionListener<String> apiActionListener) {
        super(apiActionListener);
        Log.d(TAG, "AddUserRequest:AddUserRequest() conversationId: " + conversationId
                + ((userId != null) ? (" userId: " + userId) : "")
                + ((username != null) ? (" username: " + username) : "")
                + " memberAction: " + memberAction.getShortName());
        this.conversationId = conversationId;
        this.userId = userId;
        this.username = username;
        this.memberAction = memberAction;
    }

    @Override
    public String send(@NonNull Retrofit retrofit, @NonNull HeaderData headerData) {
        Log.d(TAG, "AddUserRequest:send() retrofit: " + retrofit);

        NexmoClientHttpService apiService =
                retrofit.create(NexmoClientHttpService.class);
        final MemberInfo memberInfo = new MemberInfo(this.userId, this.username, this.memberAction);

        // Auth token, session id and user agent are read from headerData on each send, so the call
        // carries whatever header values are passed at send time.
        apiService.addUserToConversation(headerData.getAuthToken(),
                headerData.getSessionId(), headerData.getUserAgent(), this.conversationId,
                memberInfo)
                .enqueue(new Callback<MemberId>() {
                    @Override
                    public void onResponse(@NonNull Call<MemberId> call,
                                           @NonNull Response<MemberId> response) {
                        // A 2xx response whose body or id is null is still reported as an error,
                        // so onSuccess only receives a non-null member id.
                        if (response.isSuccessful()) {
                            MemberId memberId = response.body();
                            if ((memberId != null) && (memberId.getId() != null)) {
                                getListener().onSuccess(memberId.getId());
                            } else {
                                getListener().onError(CoreConversationApiError.generalError(TAG + " failed", "memberId is null"));
                            }
                        } else {
                            // For a non-2xx response the raw error body text becomes the error
                            // detail, and the detail is null when there is no error body. Reading
                            // the body can throw IOException, and then the HTTP status message is
                            // used instead.
                            try {
                                getListener().onError(CoreConversationApiError.generalError(TAG + " failed", response.errorBody()!= null? response.errorBody().string(): null));
                            } catch (IOException e) {
                                getListener().onError(CoreConversationApiError.generalError(TAG + " failed", response.message()));
                            }
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<MemberId> call,
                                          @NonNull Throwable t) {
                        // Reached when no usable response arrives, such as on a connection error,
                        // timeout or unparseable body. The throwable's message, which may be null,
                        // becomes the detail.
                        getListener().onError(CoreConversationApiError.generalError( TAG + " failed", t.getMessage()));
                    }
                });
        // Returned before any response arrives, since enqueue does not block.
        return getClientReference();
    }
}
