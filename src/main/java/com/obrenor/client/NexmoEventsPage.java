/*
 * Holds one page of a conversation's events, converted from the core client's Event pages into
 * NexmoEvent objects tied to a single NexmoConversation. Page state and paging come from
 * NexmoPage. This class supplies getPageRequest, which fetches a page from the core conversation
 * client, and getNext and getPrev, which rewrap the base class's results as NexmoEventsPage
 * objects for the same conversation. Pages built from core data pass through
 * convertEventToNexmoEvent, which leaves out events it cannot represent.
 */
package com.obrenor.client;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obrenor.client.request_listener.NexmoApiError;
import com.obrenor.client.request_listener.NexmoRequestListener;
import com.obrenor.clientcore.ICoreAPIActionListener;
import com.obrenor.clientcore.action_listener.CoreConversationApiError;
import com.obrenor.clientcore.model.PageResponse;
import com.obrenor.clientcore.model.events.Event;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * A paged response of conversation events
 */
public class NexmoEventsPage extends NexmoPage<NexmoEvent> {

    /**
     * The conversation that every event on this page belongs to; it is reused for the next and
     * previous pages and is the only field that equals and hashCode use.
     */
    private final NexmoConversation conversation;

    /**
     * Builds a page from a core page by converting its events against the given conversation.
     */
    static NexmoEventsPage CreateNexmoEventsPageFromEvent(@NonNull PageResponse<Event> coreEventListPage, @NonNull NexmoConversation nexmoConversation) {
        return new NexmoEventsPage(convertEventToNexmoEvent(coreEventListPage, nexmoConversation), nexmoConversation);
    }

    /**
     * Creates the NexmoEventsPage from PageResponse
     *
     * @param pageResponse the pageResponse from the dataset
     * @param nexmoConversation the NexmoConversation to which this page relates
     */
    public NexmoEventsPage(@NonNull PageResponse<NexmoEvent> pageResponse, NexmoConversation nexmoConversation) {
        super(pageResponse);
        conversation = nexmoConversation;
    }

    /**
     * @param eventPagePageResponse the list of Events for this page to return from the API
     * @param nexmoConversation the conversation to which this page relates
     * @return the PageResponse containing the list of {@link NexmoEvent}
     */
    static PageResponse<NexmoEvent> convertEventToNexmoEvent(PageResponse<Event> eventPagePageResponse, @NonNull NexmoConversation nexmoConversation) {
        // Each core event is converted through the conversation, and null results and UNKNOWN
        // types are left out. A page can therefore hold fewer events than its page size: for
        // example, a page of 10 core events containing 2 unknown ones yields 8.
        List<NexmoEvent> nexmoEvents = new ArrayList<>();
        for (Event coreEvent : eventPagePageResponse.getData()) {
            NexmoEvent nexmoEvent = nexmoConversation.nexmoEventFromCoreEvent(coreEvent);
            if (nexmoEvent != null && nexmoEvent.getEventType() != com.obrenor.client.NexmoEventType.UNKNOWN) {
                nexmoEvents.add(nexmoEvent);
            }
        }

        // Page size, cursor, filter and links are copied unchanged from the core page; only the
        // event list is replaced.
        return new PageResponse<>(eventPagePageResponse.getPageSize(), eventPagePageResponse.getCursor(), eventPagePageResponse.getFilter(), nexmoEvents, eventPagePageResponse.getLinks());
    }

    /**
     * {@inheritDoc}
     */
    @Override public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof NexmoEventsPage)) return false;
        NexmoEventsPage that = (NexmoEventsPage) o;
        return conversation.equals(that.conversation);
    }

    /**
     * Requests the next page of events for the same conversation.
     */
    public void getNext(@NonNull final NexmoRequestListener<NexmoEventsPage> listener) {
        // Delegates paging to NexmoPage and rewraps the result with this page's conversation. A
        // null result, or one without a page response, is reported to listener as an empty-result
        // error instead of a success.
        super.getNextPage(new NexmoRequestListener<NexmoPage<NexmoEvent>>() {
            @Override
            public void onSuccess(@Nullable NexmoPage<NexmoEvent> result) {
                if (result == null || result.getPageResponse() == null) {
                    listener.onError(NexmoApiError.fromCoreError(CoreConversationApiError.emptyResultError()));
                } else {
                    listener.onSuccess(new NexmoEventsPage(result.getPageResponse(), conversation));
                }
            }

            @Override
            public void onError(@NonNull NexmoApiError apiError) {
                listener.onError(apiError);
            }
        });
    }

    /**
     * {@inheritDoc}
     */
    @Override
    void getPageRequest(@NonNull String eventType, @NonNull Integer pageSize, @NonNull NexmoPageOrder order, @NonNull String cursor, @NonNull String filter, @NonNull final NexmoRequestListener<NexmoPage<NexmoEvent>> listener) {
        // Sends this page's conversation id together with the requested size, cursor, order and
        // filter. The result is converted the same way as a first page, and a null result becomes
        // an empty-result error.
        NexmoClient.get().getCoreConversationClient().getEventsPage(conversation.getConversationId(), null, null, pageSize, cursor, order, filter, new ICoreAPIActionListener<PageResponse<Event>>() {
            @Override public void onSuccess(@Nullable PageResponse<Event> result) {
                if (result == null) {
                    listener.onError(NexmoApiError.fromCoreError(CoreConversationApiError.emptyResultError()));
                } else {
                    listener.onSuccess(new NexmoEventsPage(convertEventToNexmoEvent(result, conversation), conversation));
                }
            }

            @Override public void onError(@NonNull CoreConversationApiError apiError) {
                listener.onError(NexmoApiError.fromCoreError(apiError));
            }
        });
    }

    /**
     * Requests the previous page of events for the same conversation.
     */
    public void getPrev(@NonNull final NexmoRequestListener<NexmoEventsPage> listener) {
        // Works like getNext but for the previous page, with the same handling of null results.
        super.getPrevPage(new NexmoRequestListener<NexmoPage<NexmoEvent>>() {
            @Override
            public void onSuccess(@Nullable NexmoPage<NexmoEvent> result) {
                if (result == null || result.getPageResponse() == null) {
                    listener.onError(NexmoApiError.fromCoreError(CoreConversationApiError.emptyResultError()));
                } else {
                    listener.onSuccess(new NexmoEventsPage(result.getPageResponse(), conversation));
                }
            }

            @Override
            public void onError(@NonNull NexmoApiError apiError) {
                listener.onError(apiError);
            }
        });
    }

    /**
     * {@inheritDoc}
     */
    @Override public int hashCode() {
        // Hashes only the conversation, the same field that equals compares, so equal pages get
        // equal hash codes.
        return Objects.hash(conversation);
    }

}
