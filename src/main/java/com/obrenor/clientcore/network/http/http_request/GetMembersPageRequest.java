/*
 * Asks the service for one page of member summaries in a conversation, following the same flow as
 * the other paged requests. Fields are captured at construction, and send adds the auth, session
 * and user-agent headers, defaults the page size and enqueues the call. The result arrives on the
 * listener through HttpRequest's default callback, while send itself returns only the client
 * reference.
 */
package com.obrenor.clientcore.network.http.http_request;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obrenor.client.NexmoPageOrder;
import com.obrenor.clientcore.ICoreAPIActionListener;
import com.obrenor.clientcore.model.PageResponse;
import com.obrenor.clientcore.model.member.MemberSummary;
import com.obrenor.clientcore.network.http.NexmoClientHttpService;
import com.obrenor.utils.logger.Log;

import retrofit2.Retrofit;

/**
 * A wrapper class for get Member request action
 */
public class GetMembersPageRequest extends HttpRequest<PageResponse<MemberSummary>> {
    private static final String TAG = GetEventsPageRequest.class.getName();

    private final String conversationId;
    /**
     * Forwarded as given, null included; nothing here validates the range.
     */
    private final Integer startId;
    private final Integer endId;
    private final Integer pageSize;
    private final NexmoPageOrder order;
    private final String cursor;

    public GetMembersPageRequest(@NonNull String conversationId, @Nullable Integer startId, @Nullable Integer endId,
                                @Nullable Integer pageSize, @Nullable NexmoPageOrder order, @Nullable String cursor,
                                ICoreAPIActionListener<PageResponse<MemberSummary>> listener) {
        super(listener);
        this.conversationId = conversationId;
        this.startId = startId;
        this.endId = endId;
        this.pageSize = pageSize;
        this.order = order;
        this.cursor = cursor;
    }

    @Override
    public String send(@NonNull Retrofit retrofit, @NonNull HeaderData data) {
        Log.d(TAG, TAG + ":send() retrofit: " + retrofit);
        NexmoClientHttpService serviceCaller = retrofit.create(NexmoClientHttpService.class);
        // A null pageSize is sent as 10. A null order is sent as null instead of calling getValue
        // on it, which would throw.
        serviceCaller.getMembersPage(data.getAuthToken(), data.getSessionId(), data.getUserAgent(), conversationId,
                startId, endId, pageSize != null? pageSize : 10, order != null ? order.getValue() : null, cursor)
                .enqueue(getDefaultCallBack());
        return getClientReference();
    }
}
