/*
 * Retrieves one page of a user's sessions. Paging options are kept from the constructor. send
 * attaches the headers from HeaderData, fills in a page size of 10 when none was given, and
 * enqueues the call, so the page or an error reaches the listener through HttpRequest's default
 * callback.
 */
package com.obrenor.clientcore.network.http.http_request;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obrenor.client.NexmoPageOrder;
import com.obrenor.clientcore.ICoreAPIActionListener;
import com.obrenor.clientcore.model.PageResponse;
import com.obrenor.clientcore.model.user.UserSession;
import com.obrenor.clientcore.network.http.NexmoClientHttpService;
import com.obrenor.utils.logger.Log;

import retrofit2.Retrofit;

/**
 * For getting user sessions
 */
public class GetUserSessionsPageRequest extends HttpRequest<PageResponse<UserSession>> {
    private static final String TAG = GetUserSessionsPageRequest.class.getName();

    private final String userId;
    /**
     * Null means no size was chosen; send substitutes 10.
     */
    private final Integer pageSize;
    private final NexmoPageOrder order;
    private final String cursor;

    public GetUserSessionsPageRequest(@NonNull String userId, @Nullable Integer pageSize, @Nullable NexmoPageOrder order,
                                      @Nullable String cursor, @NonNull ICoreAPIActionListener<PageResponse<UserSession>> listener) {
        super(listener);
        this.userId = userId;
        this.pageSize = pageSize;
        this.order = order;
        this.cursor = cursor;
    }

    @Override
    public String send(@NonNull Retrofit retrofit, @NonNull HeaderData data) {
        Log.d(TAG, TAG + ":send() retrofit: " + retrofit);
        NexmoClientHttpService serviceCaller = retrofit.create(NexmoClientHttpService.class);
        // With pageSize and order both null, the request goes out with size 10 and a null order; a
        // null cursor is also passed unchanged.
        serviceCaller.getUserSessionsPage(data.getAuthToken(), data.getSessionId(), data.getUserAgent(), userId,
                        pageSize != null ? pageSize : 10, order != null ? order.getValue() : null, cursor)
                .enqueue(getDefaultCallBack());
        // Returns immediately with the reference fixed at construction.
        return getClientReference();
    }
}
