/*
 * Builds pages of NexmoConversation results from core conversation pages. getPageRequest asks the
 * core client for a raw page, and each conversation on it is fetched again through
 * NexmoClient.getConversation. Once every fetch has finished, whether it succeeded or failed, the
 * collected conversations are sorted to match the page order. They are then wrapped with the
 * original paging fields into a new page for the listener. Conversations whose fetch fails are
 * left out, so a page can hold fewer items than the core page. getNext and getPrev reuse the
 * base-class paging and rewrap the result, turning a null page into an empty-result error.
 */
package com.obrenor.client;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obrenor.client.request_listener.NexmoApiError;
import com.obrenor.client.request_listener.NexmoRequestListener;
import com.obrenor.clientcore.ICoreAPIActionListener;
import com.obrenor.clientcore.action_listener.CoreConversationApiError;
import com.obrenor.clientcore.model.PageResponse;
import com.obrenor.clientcore.model.conversation.Conversation;
import com.obrenor.utils.logger.Log;

import java.util.ArrayList;
import java.util.Collections;

public class NexmoConversationsPage
        extends NexmoPage<NexmoConversation> {
    private static final String TAG = NexmoConversationsPage.class.getName();

    public NexmoConversationsPage(@NonNull PageResponse<NexmoConversation> nexmoPageResponse) {
        super(nexmoPageResponse);
    }


    /**
     * Package-level entry point that delegates to the private converter; the listener is called
     * only once the whole conversion has finished.
     */
    static void CreateNexmoConversationsPageFromConversation(@NonNull PageResponse<Conversation> coreResponse, NexmoRequestListener<NexmoPage<NexmoConversation>> listener) {
        convertConversationToNexmoConversation(coreResponse, listener);
    }

    private static void convertConversationToNexmoConversation(@NonNull PageResponse<Conversation> coreResponse, NexmoRequestListener<NexmoPage<NexmoConversation>> listener) {
        ArrayList<NexmoConversation> nexmoConversationArrayList = new ArrayList<>();
        // A one-element array is used so the anonymous callbacks can increment a shared count
        // through a captured final reference.
        int[] numOfFinishRequests = {0};
        // If the page has no data, no fetch starts, so an empty page is returned at once.
        if (coreResponse.getData().isEmpty()) {
            listener.onSuccess(new NexmoConversationsPage(
                    new PageResponse<>(
                            coreResponse.getPageSize(),
                            coreResponse.getCursor(),
                            coreResponse.getFilter(),
                            nexmoConversationArrayList,
                            coreResponse.getLinks())));
            return;
        }
        // One getConversation request is issued per core item, and the requests may complete in
        // any order.
        for (Conversation coreConversation : coreResponse.getData()) {
            NexmoClient.get().getConversation(coreConversation.getId(), new NexmoRequestListener<NexmoConversation>() {
                @Override
                public void onError(@NonNull NexmoApiError apiError) {
                    Log.d(TAG, TAG + ":onError()" + apiError);
                    // A failure still counts toward completion, so one failed fetch cannot stop
                    // the page from being delivered; that conversation is simply missing from it.
                    numOfFinishRequests[0]++;
                    checkAndFinishRequests();
                }

                @Override
                public void onSuccess(@Nullable NexmoConversation nexmoConversation) {
                    // Items are added in completion order, not page order; the sort below imposes
                    // an order.
                    nexmoConversationArrayList.add(nexmoConversation);
                    numOfFinishRequests[0]++;
                    checkAndFinishRequests();
                }

                void checkAndFinishRequests() {
                    // Fires once, when the finished count reaches the number of core items. With 3
                    // items and one error, the third callback to finish sees 3 - 3 == 0 and
                    // delivers a page holding 2 conversations.
                    if (coreResponse.getData().size() - numOfFinishRequests[0] == 0) {
                        // Both cases sort by NexmoConversation's natural ordering, and the
                        // descending case reverses that result. Any other order value leaves the
                        // list in completion order.
                        switch (coreResponse.getOrder()) {
                            case NexmoPageOrderAsc:
                                Collections.sort(nexmoConversationArrayList);
                                break;
                            case NexmoPageOrderDesc:
                                Collections.sort(nexmoConversationArrayList);
                                Collections.reverse(nexmoConversationArrayList);
                                break;
                        }
                        // Keeps the core page's size, cursor, filter and links, so later paging
                        // continues from the same position.
                        listener.onSuccess(new NexmoConversationsPage(
                                new PageResponse<>(
                                        coreResponse.getPageSize(),
                                        coreResponse.getCursor(),
                                        coreResponse.getFilter(),
                                        nexmoConversationArrayList,
                                        coreResponse.getLinks())));

                    }
                }
            });
        }
    }


    public void getNext(@NonNull NexmoRequestListener<NexmoConversationsPage> listener) {
        super.getNextPage(new NexmoRequestListener<NexmoPage<NexmoConversation>>() {
            @Override
            public void onSuccess(@Nullable NexmoPage<NexmoConversation> nextNexmoPage) {
                if (nextNexmoPage == null) {
                    listener.onError(NexmoApiError.fromCoreError(CoreConversationApiError.emptyResultError()));
                } else {
                    // Only the page response is reused; it is rewrapped so the caller gets the
                    // conversation-specific page type.
                    listener.onSuccess(new NexmoConversationsPage(nextNexmoPage.getPageResponse()));
                }
            }

            @Override
            public void onError(@NonNull NexmoApiError apiError) {
                listener.onError(apiError);
            }
        });
    }

    /**
     * Called by the base class for paging. The core call takes its arguments as filter, size,
     * dateStart, order, dateEnd, which differs from this method's own parameter order.
     */
    @Override
    void getPageRequest(@NonNull String pageFilter, @NonNull Integer pageSize, @NonNull NexmoPageOrder nexmoPageOrder, @NonNull String dateStart, @NonNull String dateEnd, @NonNull NexmoRequestListener<NexmoPage<NexmoConversation>> nexmoRequestListener) {
        NexmoClient.get().getCoreConversationClient().getConversationsPage(pageFilter, pageSize, dateStart, nexmoPageOrder, dateEnd, new ICoreAPIActionListener<PageResponse<Conversation>>() {
            @Override
            public void onSuccess(@Nullable PageResponse<Conversation> result) {
                // A null core page is reported as an empty-result error instead of as an empty
                // page.
                if (result == null) {
                    nexmoRequestListener.onError(NexmoApiError.fromCoreError(CoreConversationApiError.emptyResultError()));
                } else {
                    // The listener is answered only after the per-conversation fetches in the
                    // converter have all finished.
                    convertConversationToNexmoConversation(result,nexmoRequestListener);
                }
            }

            @Override
            public void onError(@NonNull CoreConversationApiError coreApiError) {
                nexmoRequestListener.onError(NexmoApiError.fromCoreError(coreApiError));
            }
        });
    }

    /**
     * Same rewrapping as getNext, applied to the previous page.
     */
    public void getPrev(@NonNull NexmoRequestListener<NexmoConversationsPage> listener) {
        super.getPrevPage(new NexmoRequestListener<NexmoPage<NexmoConversation>>() {
            @Override
            public void onSuccess(@Nullable NexmoPage<NexmoConversation> prevNexmoPage) {
                if (prevNexmoPage == null) {
                    listener.onError(NexmoApiError.fromCoreError(CoreConversationApiError.emptyResultError()));
                } else {
                    listener.onSuccess(new NexmoConversationsPage(prevNexmoPage.getPageResponse()));
                }
            }

            @Override
            public void onError(@NonNull NexmoApiError apiError) {
                listener.onError(apiError);
            }
        });
    }


}
