/*
 * Fetches one page of events for a conversation over HTTP, optionally limited by a start and end
 * event id, a cursor and an event type. The constructor stores the filters. send reads the headers
 * from HeaderData, applies the page-size default and enqueues the call, so HttpRequest's default
 * callback delivers the page or an error to the listener. The returned string is the client
 * reference, not a result.
 */
package com.obrenor.clientcore.network.http.http_request;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obrenor.client.NexmoPageOrder;
import com.obrenor.clientcore.ICoreAPIActionListener;
import com.obrenor.clientcore.model.PageResponse;
import com.obrenor.clientcore.model.events.Event;
import com.obrenor.clientcore.network.http.NexmoClientHttpService;
import com.obrenor.utils.logger.Log;

import retrofit2.Retrofit;

/**
 * A wrapper class for get events request action
 */
public class GetEventsPageRequest extends HttpRequest<PageResponse<Event>> {
    private static final String TAG = GetEventsPageRequest.class.getName();

    private final String conversationId;
    /**
     * startId and endId are forwarded unchanged, null included; nothing here checks that startId
     * is at most endId.
     */
    private final Integer startId;
    private final Integer endId;
    private final Integer pageSize;
    private final NexmoPageOrder order;
    private final String cursor;
    private final String eventType;

    public GetEventsPageRequest(@NonNull String conversationId, @Nullable Integer startId, @Nullable Integer endId,
                                @Nullable Integer pageSize, @Nullable NexmoPageOrder order,
                                @Nullable String cursor, @Nullable String eventType,
                                ICoreAPIActionListener<PageResponse<Event>> listener) {
        super(listener);
        this.conversationId = conversationId;
        this.startId = startId;
        this.endId = endId;
        this.pageSize = pageSize;
        this.order = order;
        this.cursor = cursor;
        this.eventType = eventType;
    }

    @Override
    public String send(@NonNull Retrofit retrofit, @NonNull HeaderData data) {
        Log.d(TAG, TAG + ":send() retrofit: " + retrofit);
        NexmoClientHttpService serviceCaller = retrofit.create(NexmoClientHttpService.class);
        // Only pageSize and order get special handling: a null pageSize becomes 10 and a null
        // order stays null. Every other filter, including a null cursor or eventType, goes through
        // as stored.
        serviceCaller.getEventsPage(data.getAuthToken(), data.getSessionId(), data.getUserAgent(), conversationId,
                        startId, endId, pageSize != null? pageSize : 10, order != null ? order.getValue() : null, cursor, eventType)
                .enqueue(getDefaultCallBack());
        return getClientReference();
    }
}
