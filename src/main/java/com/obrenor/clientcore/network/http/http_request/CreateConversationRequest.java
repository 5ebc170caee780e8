/*
 * Creates a new conversation on the server and hands the conversation id from the reply to the
 * listener. The constructor records an optional name and display name. send wraps them in a
 * Conversation whose other fields are null and posts it with the header data's auth token, session
 * id and user agent. It returns the client reference without waiting. The listener is called from
 * the Retrofit callback, with the new id on success or otherwise a general error titled with the
 * class name followed by " failed".
 */
package com.obrenor.clientcore.network.http.http_request;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obrenor.clientcore.ICoreAPIActionListener;
import com.obrenor.clientcore.action_listener.CoreConversationApiError;
import com.obrenor.clientcore.model.conversation.Conversation;
import com.obrenor.clientcore.model.conversation.ConversationId;
import com.obrenor.clientcore.network.http.NexmoClientHttpService;
import com.obrenor.utils.logger.Log;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class CreateConversationRequest extends HttpRequest<String> {

    private static final String TAG = CreateConversationRequest.class.getName();

    private final String conversationDisplayName;
    private final String conversationName;

    /**
     * Both names are nullable and are logged as-is, so a missing value appears as "null" in the
     * log line.
     */
    public CreateConversationRequest(@Nullable String conversationName, @Nullable String conversationDisplayName,
                                     @NonNull ICoreAPIActionListener<String> apiActionListener) {
        super(apiActionListener);

        Log.d(TAG, "CreateConversationRequest:CreateConversationRequest() with conversationDisplayName: " + conversationDisplayName
                + " conversationName: " + conversationName);

        this.conversationDisplayName = conversationDisplayName;
        this.conversationName = conversationName;
    }

    @Override
    public String send(@NonNull Retrofit retrofit, @NonNull HeaderData headerData) {
        Log.d(TAG, "CreateConversationRequest:send() retrofit: " + retrofit);

        NexmoClientHttpService apiService =
                retrofit.create(NexmoClientHttpService.class);

        // Only the name and display name are filled in. The id and the remaining fields are left
        // null, and the id comes back in the server's reply instead.
        final Conversation conversation = new Conversation(null,
                this.conversationName, this.conversationDisplayName, null,
                null, null, null);

        apiService.createConversation(headerData.getAuthToken(),
                headerData.getSessionId(), headerData.getUserAgent(), conversation)
                .enqueue(new Callback<ConversationId>() {
                    @Override
                    public void onResponse(@NonNull Call<ConversationId> call,
                                         @NonNull Response<ConversationId> response) {
                        // A 2xx response still counts as an error when its body or id is null, so
                        // onSuccess always gets a non-null id.
                        if (response.isSuccessful()) {
                            ConversationId conversationId = response.body();
                            if ((conversationId != null) && (conversationId.getId() != null)) {
                                getListener().onSuccess(conversationId.getId());
                            } else {
                                getListener().onError(CoreConversationApiError.generalError(TAG + " failed", "conversationId is null"));
                            }
                        } else {
                            // For a non-2xx status the error body text, or null if there is none,
                            // is the detail. An IOException while reading it falls back to the
                            // status message.
                            try {
                                getListener().onError(CoreConversationApiError.generalError( TAG + " failed", response.errorBody() != null ? response.errorBody().string() : null));
                            } catch (IOException e) {
                                getListener().onError(CoreConversationApiError.generalError( TAG + " failed", response.message()));
                            }
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<ConversationId> call,
                                          @NonNull Throwable t) {
                        // Network or parsing failures end here, with the throwable's message
                        // (possibly null) as the detail.
                        getListener().onError(CoreConversationApiError.generalError(TAG + " failed", t.getMessage()));
                    }
                });

        // The call is only enqueued, so this returns before the outcome is known.
        return getClientReference();
    }
}
