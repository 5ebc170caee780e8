/*
 * One page of a paged list: page size, cursor, event-type filter, the item collection and the
 * self, next and prev links. Cursors for neighbouring pages and the sort order are not stored
 * separately but parsed on demand from the query strings of those link URLs.
 */
package com.obrenor.clientcore.model;

import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obrenor.client.NexmoPageOrder;

import java.util.Collection;

public class PageResponse<DataType> {

    private final String TAG = PageResponse.class.getName();

    private final int pageSize;

    private final String cursor;

    private final String filter;

    private final Collection<DataType> data;

    private final Links links;

    public String getCursor() {
        return cursor;
    }

    /**
     * Pulls the cursor query parameter out of a link; for example
     * .../events?cursor=abc&page_size=10 yields abc, and a URL without that parameter yields null.
     */
    private String getCursor(String fullUrl) {
        return Uri.parse(fullUrl).getQueryParameter("cursor");
    }

    public PageResponse(int pageSize, @NonNull String cursor, @Nullable String filter, @NonNull Collection<DataType> data, @NonNull Links links) {


        this.pageSize = pageSize;
        this.cursor = cursor;
        this.filter = filter;
        this.data = data;
        this.links = links;
    }

    public Collection<DataType> getData() {
        return data;
    }

    public String getFilter() {
        return filter;
    }

    public Links getLinks() {
        return links;
    }

    public int getPageSize() {
        return pageSize;
    }

    /**
     * Derives the next page's cursor from the next link's href, not from the cursor field.
     */
    public String getNextCursor() {
        return getCursor(getLinks().getNext());
    }

    public String getPrevCursor() {
        return getCursor(getLinks().getPrev());
    }

    /**
     * The order comes from the order query parameter of the self link and is converted by
     * NexmoPageOrder.fromString.
     */
    public NexmoPageOrder getOrder() {
        return NexmoPageOrder.fromString(Uri.parse(getLinks().getSelf())
                .getQueryParameter("order"));
    }

    /**
     * The three href strings from the response's _links object, as filled in by
     * PageResponseDeserializer.
     */
    public static class Links {

        private final String TAG = Links.class.getName();
        private final String next;

        private final String prev;

        private final String self;


        public Links(@NonNull String self, @NonNull String next, @NonNull String prev) {

            this.self = self;
            this.next = next;
            this.prev = prev;
        }

        public String getNext() {
            return next;
        }

        public String getPrev() {
            return prev;
        }

        /**
         * Package-private, so only code in this package, such as getOrder, reads the self link.
         */
        String getSelf() {
            return self;
        }
    }
}
