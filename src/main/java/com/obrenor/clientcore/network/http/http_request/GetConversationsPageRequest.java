/*
 * Requests one page of a user's conversations over HTTP and hands the result to a listener
 * asynchronously. The constructor only stores the query values. send builds the Retrofit service,
 * fills the auth, session and user-agent headers from HeaderData, applies defaults for missing
 * paging options, and enqueues the call with the shared callback from HttpRequest, so the listener
 * hears back later with the page or an error.
 */
package com.obrenor.clientcore.network.http.http_request;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obrenor.client.NexmoPageOrder;
import com.obrenor.clientcore.ICoreAPIActionListener;
import com.obrenor.clientcore.model.PageResponse;
import com.obrenor.clientcore.model.conversation.Conversation;
import com.obrenor.clientcore.network.http.NexmoClientHttpService;
import com.obrenor.utils.logger.Log;

import retrofit2.Retrofit;

/**
 * A wrapper class for get conversations request action
 */
public class GetConversationsPageRequest extends HttpRequest<PageResponse<Conversation>> {
    private static final String TAG = GetConversationsPageRequest.class.getName();

    private final String userId;
    /**
     * Null means the caller chose no size; send then asks for 10 items.
     */
    private final Integer pageSize;
    private final NexmoPageOrder order;
    private final String state;
    /**
     * Passed to the service unchanged, null included.
     */
    private final String cursor;

    public GetConversationsPageRequest(@NonNull String userId, @Nullable Integer pageSize, @Nullable NexmoPageOrder order,
                               @Nullable String state, @Nullable String cursor, @NonNull ICoreAPIActionListener<PageResponse<Conversation>> listener) {
        super(listener);
        this.userId = userId;
        this.pageSize = pageSize;
        this.order = order;
        this.state = state;
        this.cursor = cursor;
    }

    @Override
    public String send(@NonNull Retrofit retrofit, @NonNull HeaderData data) {
        Log.d(TAG, TAG + ":send() retrofit: " + retrofit);
        NexmoClientHttpService serviceCaller = retrofit.create(NexmoClientHttpService.class);
        // Only two defaults apply: a null pageSize becomes 10, and a null order is sent as null
        // without calling getValue. For example, pageSize 25 with no order gives size 25 and no
        // order value.
        serviceCaller.getConversationsPage(data.getAuthToken(), data.getSessionId(), data.getUserAgent(), userId,
                        pageSize != null? pageSize : 10, order != null ? order.getValue() : null, state, cursor)
                .enqueue(getDefaultCallBack());
        // Returns at once, before any reply, with the UUID-based reference made in the
        // constructor; the outcome reaches only the listener.
        return getClientReference();
    }
}
