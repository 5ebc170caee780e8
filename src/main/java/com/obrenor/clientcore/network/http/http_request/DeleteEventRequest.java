/*
 * Asks the server to delete one event in a conversation, identified by event id, conversation id
 * and member id, all of them required. send enqueues the call with the inherited default callback,
 * which reports to the Void listener, and returns the client reference immediately.
 */
package com.obrenor.clientcore.network.http.http_request;

import androidx.annotation.NonNull;

import com.obrenor.clientcore.ICoreAPIActionListener;
import com.obrenor.clientcore.network.http.NexmoClientHttpService;
import com.obrenor.utils.logger.Log;

import retrofit2.Retrofit;

public class DeleteEventRequest extends HttpRequest<Void> {

    private static final String TAG = DeleteEventRequest.class.getName();

    private final String eventId;
    private final String conversationId;
    private final String memberId;

    public DeleteEventRequest(@NonNull String eventId, @NonNull String conversationId, @NonNull String memberId, @NonNull ICoreAPIActionListener<Void> apiActionListener) {
        super(apiActionListener);

        Log.d(TAG, "DeleteEventRequest:DeleteEventRequest() eventId: " + eventId
                + " conversationId: " + conversationId
                + " memberId: " + memberId);

        this.eventId = eventId;
        this.conversationId = conversationId;
        this.memberId = memberId;
    }

    @Override
    public String send(@NonNull Retrofit retrofit, @NonNull HeaderData headerData) {
        Log.d(TAG, "DeleteEventRequest:send() retrofit: " + retrofit);

        NexmoClientHttpService apiService =
                retrofit.create(NexmoClientHttpService.class);

        // The order differs from the constructor's: the conversation id comes before the event id
        // here, then the member id.
        apiService.deleteEvent(headerData.getAuthToken(),
                headerData.getSessionId(), headerData.getUserAgent(), this.conversationId,
                this.eventId, this.memberId)
                .enqueue(getDefaultCallBack());
        return getClientReference();
    }


}
