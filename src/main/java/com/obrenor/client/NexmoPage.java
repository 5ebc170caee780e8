package com.obrenor.client;

import androidx.annotation.NonNull;

import com.obrenor.client.request_listener.NexmoRequestListener;
import com.obrenor.clientcore.model.PageResponse;

import java.util.Collection;

/**
 * Represents a page of objects.
 */
public abstract class NexmoPage<T> {

    /**
     * Holds the data, cursors, links, page size, order and filter of the request that produced
     * this page.
     */
    private final PageResponse<T> pageResponse;

    /**
     * Creates a page from a page response.
     *
     * @param pageResponse {@link PageResponse} with the result of the performed request.
     */
    NexmoPage(@NonNull PageResponse<T> pageResponse) {
        this.pageResponse = pageResponse;
    }

    /**
     * Get the data.
     *
     * @return The data.
     */
    public Collection<T> getData() {
        return pageResponse.getData();
    }

    /**
     * Call for next pageResponse.
     *
     * @param listener The {@link NexmoRequestListener}
     */
    void getNextPage(NexmoRequestListener<NexmoPage<T>> listener) {
        // Whether a next page exists depends only on the links. When there is none, the listener
        // gets onSuccess(null) rather than an error, so callers must handle a null page.
        if (isNextPageExist()) {
            // Reuses this page's size, order and filter so the next page continues the same query.
            // Only the cursor changes, and the user id comes from the client's current user.
            getPageRequest(NexmoClient.get().getUser().getId(),
                    pageResponse.getPageSize(),
                    pageResponse.getOrder(),
                    pageResponse.getNextCursor(),
                    pageResponse.getFilter(),
                    listener);
        } else {
            listener.onSuccess(null);
        }
    }

    /**
     * Requests the page pointed to by the given cursor.
     *
     * @param userId        Id of the current user.
     * @param pageSize      Number of requested elements.
     * @param order         Order of objects for the pagination.
     * @param cursor        Cursor of the requested page.
     * @param displayFilter The filter item by the display name
     * @param listener      The {@link NexmoRequestListener} receiving the requested page
     */
    abstract void getPageRequest(@NonNull String userId, @NonNull Integer pageSize, @NonNull NexmoPageOrder order, @NonNull String cursor, @NonNull String displayFilter, @NonNull NexmoRequestListener<NexmoPage<T>> listener);

    /**
     * @return The {@link PageResponse object}.
     */
    public PageResponse<T> getPageResponse() {
        return pageResponse;
    }

    /**
     * Call for previous pageResponse.
     *
     * @param listener The {@link NexmoRequestListener}
     */
    void getPrevPage(NexmoRequestListener<NexmoPage<T>> listener) {
        // Mirrors getNextPage, using the previous link and the previous cursor. With no previous
        // page, the listener gets onSuccess(null).
        if (isPrevPageExist()) {
            getPageRequest(NexmoClient.get().getUser().getId(),
                    pageResponse.getPageSize(),
                    pageResponse.getOrder(),
                    pageResponse.getPrevCursor(),
                    pageResponse.getFilter(),
                    listener);
        } else {
            listener.onSuccess(null);
        }
    }

    /**
     * Check if the next page is exist.
     *
     * @return {@code true} if the next page is exist, otherwise {@code false}.
     */
    public boolean isNextPageExist() {
        // Decided by the presence of a next link, not by the cursor value.
        return pageResponse.getLinks().getNext() != null;
    }

    /**
     * Check if the previous page is exist.
     *
     * @return {@code true} if the previous page is exist, otherwise {@code false}.
     */
    public boolean isPrevPageExist() {
        return pageResponse.getLinks().getPrev() != null;
    }
}
