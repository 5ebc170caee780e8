/*
 * Page of member summaries for a single conversation, kept alongside that conversation so fetched
 * neighbours stay tied to it. getPageRequest asks the core conversation client for a members page
 * and converts each core summary into a client summary stamped with the conversation id; getNext
 * and getPrev rewrap the generic page handed back by the base class into this type. Every path
 * reports a null result as an empty-result error through the listener.
 */
package com.obrenor.client;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obrenor.client.request_listener.NexmoApiError;
import com.obrenor.client.request_listener.NexmoRequestListener;
import com.obrenor.clientcore.ICoreAPIActionListener;
import com.obrenor.clientcore.action_listener.CoreConversationApiError;
import com.obrenor.clientcore.model.PageResponse;
import com.obrenor.clientcore.model.member.MemberSummary;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class NexmoMembersSummaryPage extends NexmoPage<NexmoMemberSummary> {
    private final NexmoConversation conversation;

    public NexmoMembersSummaryPage(@NonNull PageResponse<NexmoMemberSummary> pageResponse, @NonNull NexmoConversation conversation) {
        super(pageResponse);
        this.conversation = conversation;
    }

    /**
     * Maps the data list one-to-one in order and copies page size, cursor, filter and links
     * unchanged; for example a core page of three summaries yields a page of three with the same
     * cursor. The data list must be non-null, since iterating null throws NullPointerException.
     */
    static PageResponse<NexmoMemberSummary> convertConversationMemberToNexmoMemberSummary(@NonNull PageResponse<MemberSummary> memberSummaryResponse, @NonNull String conversationId) {
        List<NexmoMemberSummary> summaries = new ArrayList<>();
        for (MemberSummary summary : memberSummaryResponse.getData()) {
            summaries.add(new NexmoMemberSummaryImpl(summary, conversationId));
        }
        return new PageResponse<>(memberSummaryResponse.getPageSize(), memberSummaryResponse.getCursor(), memberSummaryResponse.getFilter(), summaries, memberSummaryResponse.getLinks());
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof NexmoMembersSummaryPage)) return false;

        NexmoMembersSummaryPage that = (NexmoMembersSummaryPage) obj;
        // Equality and the hash below rest only on the conversation, so two pages of the same
        // conversation with different contents compare equal.
        return conversation.equals(that.conversation);
    }

    public void getNext(@NonNull final NexmoRequestListener<NexmoMembersSummaryPage> listener) {
        super.getNextPage(new NexmoRequestListener<NexmoPage<NexmoMemberSummary>>() {
            @Override
            public void onSuccess(@Nullable NexmoPage<NexmoMemberSummary> result) {
                // A missing page or a page without a response both become an empty-result error
                // rather than a success with null.
                if (result != null && result.getPageResponse() != null) {
                    listener.onSuccess(new NexmoMembersSummaryPage(result.getPageResponse(), conversation));
                } else {
                    listener.onError(NexmoApiError.fromCoreError(CoreConversationApiError.emptyResultError()));
                }
            }

            @Override
            public void onError(@NonNull NexmoApiError apiError) {
                // Errors from the base class are already client errors and pass through unchanged.
                listener.onError(apiError);
            }
        });
    }

    /**
     * Only pageSize, cursor and order reach the core request; userId and displayFilter are
     * ignored.
     */
    @Override
    void getPageRequest(@NonNull String userId, @NonNull Integer pageSize, @NonNull NexmoPageOrder order, @NonNull String cursor, @NonNull String displayFilter, @NonNull final NexmoRequestListener<NexmoPage<NexmoMemberSummary>> listener) {
        // The conversation id comes from the stored conversation, and the same id is stamped onto
        // every converted summary.
        NexmoClient.get().getCoreConversationClient().getMembersPage(conversation.getConversationId(), null, null, pageSize, cursor, order, new ICoreAPIActionListener<PageResponse<MemberSummary>>() {
            @Override
            public void onSuccess(@Nullable PageResponse<MemberSummary> result) {
                if (result == null) {
                    listener.onError(NexmoApiError.fromCoreError(CoreConversationApiError.emptyResultError()));
                } else {
                    listener.onSuccess(new NexmoMembersSummaryPage(convertConversationMemberToNexmoMemberSummary(result, conversation.getConversationId()), conversation));
                }
            }

            @Override
            public void onError(@NonNull CoreConversationApiError apiError) {
                // Core errors are converted to client errors before reaching the listener.
                listener.onError(NexmoApiError.fromCoreError(apiError));
            }
        });
    }

    public void getPrev(@NonNull final NexmoRequestListener<NexmoMembersSummaryPage> listener) {
        super.getPrevPage(new NexmoRequestListener<NexmoPage<NexmoMemberSummary>>() {
            @Override
            public void onSuccess(@Nullable NexmoPage<NexmoMemberSummary> result) {
                // Same handling as getNext: a null page or a null response means an empty-result
                // error.
                if (result != null && result.getPageResponse() != null) {
                    listener.onSuccess(new NexmoMembersSummaryPage(result.getPageResponse(), conversation));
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

    public int hashCode() {
        return Objects.hash(conversation);
    }
}
