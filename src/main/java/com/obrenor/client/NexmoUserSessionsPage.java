/*
 * Pages through a user's sessions by converting core PageResponse<UserSession> results into
 * PageResponse<NexmoUserSession> and wrapping them in this page type. getNext and getPrev use the
 * NexmoPage paging methods and re-wrap the generic page they return as a NexmoUserSessionsPage.
 * getPageRequest issues the core sessions request for a given user, page size, cursor and order. A
 * null result is reported to the listener as an empty-result error instead of being passed on.
 */
package com.obrenor.client;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obrenor.client.request_listener.NexmoApiError;
import com.obrenor.client.request_listener.NexmoRequestListener;
import com.obrenor.clientcore.ICoreAPIActionListener;
import com.obrenor.clientcore.action_listener.CoreConversationApiError;
import com.obrenor.clientcore.model.PageResponse;
import com.obrenor.clientcore.model.user.UserSession;

import java.util.ArrayList;

public class NexmoUserSessionsPage extends NexmoPage<NexmoUserSession> {
    public NexmoUserSessionsPage(@NonNull PageResponse<NexmoUserSession> pageResponse) {
        super(pageResponse);
    }

    static NexmoUserSessionsPage CreateNexmoUserSessionsPageFromUserSession(@NonNull PageResponse<UserSession> userSessionPageResponse) {

        PageResponse<NexmoUserSession> nexmoUserSessionPageResponse = convertUserSessionToNexmoUserSession(userSessionPageResponse);
        return new NexmoUserSessionsPage(nexmoUserSessionPageResponse);
    }

    /**
     * Only the data list is mapped, and elements keep their order; page size, cursor, filter and
     * links are copied as they are. An empty data list yields a page with an empty list.
     */
    static PageResponse<NexmoUserSession> convertUserSessionToNexmoUserSession(PageResponse<UserSession> pageResponse) {
        ArrayList<NexmoUserSession> nexmoUserSessions = new ArrayList<>();

        for (UserSession us : pageResponse.getData()) {
            // Each core session keeps only its id and embedded info.
            nexmoUserSessions.add(new NexmoUserSession(us.getId(), us.getUserSessionEmbeddedInfo()));
        }
        return new PageResponse<>(pageResponse.getPageSize(), pageResponse.getCursor(), pageResponse.getFilter(), nexmoUserSessions, pageResponse.getLinks());
    }

    public void getNext(@NonNull NexmoRequestListener<NexmoUserSessionsPage> listener) {
        super.getNextPage(new NexmoRequestListener<NexmoPage<NexmoUserSession>>() {
            @Override
            public void onSuccess(@Nullable NexmoPage<NexmoUserSession> result) {
                // Both the page and its response are checked, because the new page is built from
                // the response alone.
                if (null != result && null != result.getPageResponse()) {
                    // Re-wrapping gives the caller the session-specific type instead of the base
                    // NexmoPage.
                    listener.onSuccess(new NexmoUserSessionsPage(result.getPageResponse()));
                } else {
                    listener.onError(NexmoApiError.fromCoreError(CoreConversationApiError.emptyResultError()));
                }
            }

            @Override
            public void onError(@NonNull NexmoApiError apiError) {
                // Errors from the base paging call are already NexmoApiError and are forwarded
                // untouched.
                listener.onError(apiError);
            }
        });
    }

    @Override
    void getPageRequest(@NonNull String userId, @NonNull Integer pageSize, @NonNull NexmoPageOrder order, @NonNull String cursor, @NonNull String nexmoUserFilter, @NonNull NexmoRequestListener<NexmoPage<NexmoUserSession>> listener) {
        // Unlike the getSessions call in NexmoUser, this call passes the supplied cursor to the
        // core client.
        NexmoClient.get().getCoreConversationClient().getUserSessionsPage(userId, pageSize, cursor, order, new ICoreAPIActionListener<PageResponse<UserSession>>() {
            @Override
            public void onSuccess(@Nullable PageResponse<UserSession> result) {
                if (null != result) {
                    // Converts here, so the base class receives a page whose response already
                    // holds NexmoUserSession items.
                    listener.onSuccess(new NexmoUserSessionsPage(convertUserSessionToNexmoUserSession(result)));
                } else {
                    listener.onError(NexmoApiError.fromCoreError(CoreConversationApiError.emptyResultError()));
                }
            }

            @Override
            public void onError(@NonNull CoreConversationApiError apiError) {
                listener.onError(NexmoApiError.fromCoreError(apiError));
            }
        });
    }

    public void getPrev(@NonNull NexmoRequestListener<NexmoUserSessionsPage> listener) {
        super.getPrevPage(new NexmoRequestListener<NexmoPage<NexmoUserSession>>() {
            @Override
            public void onSuccess(@Nullable NexmoPage<NexmoUserSession> result) {
                if (null != result && null != result.getPageResponse()) {
                    listener.onSuccess(new NexmoUserSessionsPage(result.getPageResponse()));
                } else {
                    listener.onError(NexmoApiError.fromCoreError(CoreConversationApiError.emptyResultError()));
                }
            }

            @Override
            public void onError(@NonNull NexmoApiError apiError) {
                listener.onError(apiError);
            }
        });
    }
}
