/*
 * Sends a reference event for a member in a conversation, naming the event kind by joining a
 * message type with a marker state. The constructor logs and stores the values. send builds a
 * ReferenceEventInfo body and posts it to the conversation with the headers from HeaderData.
 * HttpRequest's callback then reports success, with a Void body, or an error to the listener.
 */
package com.obrenor.clientcore.network.http.http_request;

import androidx.annotation.NonNull;

import com.obrenor.clientcore.ICoreAPIActionListener;
import com.obrenor.clientcore.model.enums.EMessageMarkers;
import com.obrenor.clientcore.model.enums.EMessageType;
import com.obrenor.clientcore.model.request_info.ReferenceEventInfo;
import com.obrenor.clientcore.network.http.NexmoClientHttpService;
import com.obrenor.utils.logger.Log;

import retrofit2.Retrofit;

/**
 * A wrapper class for reference event request action
 */
public class ReferenceEventRequest extends HttpRequest<Void> {
    private static final String TAG = ReferenceEventRequest.class.getName();

    private final String conversationId;
    private final String memberId;
    private final EMessageMarkers state;
    private final EMessageType type;
    /**
     * A primitive int, so the id can never be null; send turns it into a string for the body.
     */
    private final int eventId;

    public ReferenceEventRequest(@NonNull String conversationId, @NonNull String memberId, int eventId, @NonNull EMessageType type, @NonNull EMessageMarkers state,
                                 ICoreAPIActionListener<Void> listener) {
        super(listener);
        Log.d(TAG, "ReferenceEventRequest::ReferenceEventRequest() with conversationId: " + conversationId + " memberId: " + memberId + " eventId: " + eventId + " type: " + type + "state: " + state);
        this.conversationId = conversationId;
        this.memberId = memberId;
        this.eventId = eventId;
        this.type = type;
        this.state = state;
    }

    @Override
    public String send(@NonNull Retrofit retrofit, @NonNull HeaderData data) {
        Log.d(TAG, "ReferenceEventRequest:send() retrofit: " + retrofit);
        NexmoClientHttpService serviceCaller = retrofit.create(NexmoClientHttpService.class);

        // The type string is the type's description followed directly by the state's value, with
        // no separator. The event id is sent as its decimal text, so eventId 42 becomes "42".
        ReferenceEventInfo body = new ReferenceEventInfo(type.getDescription() + state.getValue(),
                memberId, String.valueOf(this.eventId));

        // The conversation id is passed separately from the body, alongside the header values.
        serviceCaller.sendReferenceEvent(data.getAuthToken(), data.getSessionId(), data.getUserAgent(), conversationId,
                body).enqueue(getDefaultCallBack());
        return getClientReference();
    }
}
