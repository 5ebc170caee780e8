/*
 * Orders the events of one conversation before handing them to per-type listeners, and fills gaps
 * in sequence ids by querying the server. Core listeners registered in the constructor receive
 * live events, drop those for other conversations, and post them to a one-thread executor that
 * appends them to a queue; after construction, every change to the queue and counters happens on
 * that thread. processNextEvent takes the queue head and does one of three things: it discards the
 * event, handles it and advances the highest handled sequence id, or requests the missing range,
 * whose sorted results are pushed in front of the waiting events. A counter of pending operations
 * keeps the queue from being drained while an enqueue or fetch is outstanding. Instances come from
 * the nested Builder, which supplies the listeners and starting sequence id; unregisterCoreEvents
 * detaches the core listeners again.
 */
package com.obrenor.client;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obrenor.clientcore.CoreConversationClient;
import com.obrenor.clientcore.ICoreAPIActionListener;
import com.obrenor.clientcore.ICustomEventListener;
import com.obrenor.clientcore.IDTMFEventListener;
import com.obrenor.clientcore.IInternalMediaStatusEventListener;
import com.obrenor.clientcore.ILegStatusEventListener;
import com.obrenor.clientcore.IMediaActionEventListener;
import com.obrenor.clientcore.IMediaEventListener;
import com.obrenor.clientcore.IMemberEventListener;
import com.obrenor.clientcore.IMemberMessageStatusEventListener;
import com.obrenor.clientcore.IMessageEventListener;
import com.obrenor.clientcore.IRTCEventListener;
import com.obrenor.clientcore.ITypingEventListener;
import com.obrenor.clientcore.action_listener.CoreConversationApiError;
import com.obrenor.clientcore.model.PageResponse;
import com.obrenor.clientcore.model.events.CustomEvent;
import com.obrenor.clientcore.model.events.DTMFEvent;
import com.obrenor.clientcore.model.events.Event;
import com.obrenor.clientcore.model.events.InternalMediaStatusEvent;
import com.obrenor.clientcore.model.events.LegStatusEvent;
import com.obrenor.clientcore.model.events.MediaActionEvent;
import com.obrenor.clientcore.model.events.MediaEvent;
import com.obrenor.clientcore.model.events.MemberEvent;
import com.obrenor.clientcore.model.events.MemberMessageStatusEvent;
import com.obrenor.clientcore.model.events.MessageEvent;
import com.obrenor.clientcore.model.events.RtcAnswerEvent;
import com.obrenor.clientcore.model.events.RtcEvent;
import com.obrenor.clientcore.model.events.RtcTransferEvent;
import com.obrenor.clientcore.model.events.TypingEvent;
import com.obrenor.utils.logger.Log;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

class NexmoCoreEventsSynchronizer {

    private static final String TAG = NexmoCoreEventsSynchronizer.class.getName();

    /**
     * A single worker thread means posted tasks run one at a time in submission order, which is
     * what lets the mutable fields below go without locks.
     */
    private static final int numOfExecutorThreads = 1;
    /**
     * Seconds an idle worker may live; with core-thread timeout enabled the thread exits after one
     * idle second and is recreated by the next posted task.
     */
    private static final int executorKeepAliveTime = 1;
    /**
     * Caps both the width of a gap-filling range and the page size, so a gap wider than 60 ids is
     * filled over several queries.
     */
    private static final Integer MAX_EVENT_PAGE = 60;
    private final String instanceTag;

    private final CoreConversationClient coreClient;
    private final String conversationId;
    private final NexmoCoreEventsListenersManager coreEventsListenersManager;

    /**
     * Highest sequence id passed through handleEvent; it starts at the sync point and only grows.
     */
    private Integer currentHandledSequenceId;
    /**
     * Fixed sync point: sequenced events below it are removed from the queue without notifying
     * anyone.
     */
    private final Integer sequenceIdSyncingFrom;
    /**
     * Highest end id already requested from the server; a range the server returned nothing for is
     * therefore not requested again.
     */
    private Integer highestQueriedSequenceId;

    /**
     * Count of pending enqueue or fetch operations; the queue is only drained when
     * endProcessingRequest brings it back to zero.
     */
    private Integer numOfProcessingRequests;
    /**
     * Pending events in handling order: live events join at the tail, while fetched pages are
     * pushed onto the head so they run before the event that revealed the gap.
     */
    private final ArrayDeque<Event> eventsQueue;

    private final ThreadPoolExecutor executor;

    /**
     * Consumer listeners supplied by the Builder; notifyOnEvent calls them without null checks, so
     * each event type that can reach it needs its listener set.
     */
    private IMemberEventListener memberEventListener;
    private IMessageEventListener messageEventListener;
    private ITypingEventListener typingEventListener;
    private IMediaEventListener mediaEventListener;
    private IMediaActionEventListener mediaActionEventListener;
    private IRTCEventListener rtcEventListener;
    private IDTMFEventListener dtmfEventListener;
    private ILegStatusEventListener legStatusEventListener;
    private IMemberMessageStatusEventListener memberMessageStatusEventListener;
    private ICustomEventListener customEventListener;
    private IInternalMediaStatusEventListener internalMediaEventListener;
    /**
     * Told when the server reports the conversation as not found; may be null.
     */
    private final NexmoCoreEventsSynchronizerListener synchronizerListener;

    /**
     * Each core-side listener like this one routes its live event into handleCoreEvent; the same
     * instances are added in registerCoreEvents and removed in unregisterCoreEvents.
     */
    @SuppressWarnings("ConstantConditions")
    private final IMemberEventListener coreMemberEventListener =
            new IMemberEventListener() {
                @Override
                public void onMemberEvent(MemberEvent event) {
                    Log.d(instanceTag, "received onMemberEvent");
                    handleCoreEvent(event); } };

    @SuppressWarnings("ConstantConditions")
    private final IMessageEventListener coreMessageEventListener =
            new IMessageEventListener() {
                @Override
                public void onMessageEvent(MessageEvent event) {
                    Log.d(instanceTag, "received onMessageEvent");
                    handleCoreEvent(event); } };

    @SuppressWarnings("ConstantConditions")
    private final ITypingEventListener coreTypingEventListener =
            new ITypingEventListener() {
                @Override
                public void onTypingEvent(TypingEvent event) {
                    Log.d(instanceTag, "received onTypingEvent");
                    handleCoreEvent(event); } };

    @SuppressWarnings("ConstantConditions")
    private final IMediaEventListener coreMediaEventListener =
            new IMediaEventListener() {
                @Override
                public void onMediaEvent(MediaEvent event) {
                    Log.d(instanceTag, "received onMediaEvent");
                    handleCoreEvent(event); } };

    @SuppressWarnings("ConstantConditions")
    private final IMediaActionEventListener coreMediaActionEventsListener =
            new IMediaActionEventListener() {
                @Override
                public void onMediaActionEvent(MediaActionEvent event) {
                    Log.d(instanceTag, "received onMediaActionEvent");
                    handleCoreEvent(event); } };

    private final IRTCEventListener coreRTCEventsListener =
            new IRTCEventListener() {
                @SuppressWarnings("ConstantConditions")
                @Override
                public void onRTCEvent(RtcEvent event) {
                    Log.d(instanceTag, "received onRtcEvent");
                    handleCoreEvent(event); } };

    @SuppressWarnings("ConstantConditions")
    private final IDTMFEventListener coreDTMFEventListener =
            new IDTMFEventListener() {
                @Override
                public void onDTMfEvent(@NonNull DTMFEvent event) {
                    Log.d(instanceTag, "received onDTMFEvent");
                    handleCoreEvent(event); } };

    @SuppressWarnings("ConstantConditions")
    private final ILegStatusEventListener coreLegStatusEventListener =
            new ILegStatusEventListener() {
                @Override
                public void onLegStatusEvent(@NonNull LegStatusEvent event) {
                    Log.d(instanceTag, "received onLegStatusEvent");
                    handleCoreEvent(event); } };

    @SuppressWarnings("ConstantConditions")
    private final IMemberMessageStatusEventListener coreMemberMessageStatusEventListener =
            new IMemberMessageStatusEventListener() {
                @Override
                public void onMemberMessageStatusEvent(@NonNull MemberMessageStatusEvent event) {
                    Log.d(instanceTag, "received onMemberMessageStatusEvent");
                    handleCoreEvent(event); } };

    @SuppressWarnings("ConstantConditions")
    private final ICustomEventListener coreCustomEventListener =
            new ICustomEventListener() {
                @Override
                public void onCustomEvent(@NonNull CustomEvent event) {
                    Log.d(instanceTag, "received onCustomEvent");
                    handleCoreEvent(event); } };

    /**
     * Internal media status events skip the queue, the conversation check and the executor: they
     * go straight to the consumer listener on whichever thread delivers them.
     */
    @SuppressWarnings("ConstantConditions")
    private final IInternalMediaStatusEventListener coreInternalMediaEventListener =
            new IInternalMediaStatusEventListener() {
                @Override
                public void onInternalMediaStatusEvent(@NonNull InternalMediaStatusEvent event) {
                    Log.d(instanceTag, "received InternalMediaStatusEvent");
                    internalMediaEventListener.onInternalMediaStatusEvent(event); } };

    private NexmoCoreEventsSynchronizer(@NonNull NexmoCoreEventsListenersManager coreEventsListenersManager,
                                        @NonNull CoreConversationClient coreClient,
                                        @NonNull String conversationId,
                                        @NonNull Integer currentHandledSequenceId,
                                        @Nullable NexmoCoreEventsSynchronizerListener synchronizerListener) {
        this.conversationId = conversationId;
        this.coreEventsListenersManager = coreEventsListenersManager;
        this.coreClient = coreClient;

        // One thread and an unbounded queue, so every posted task runs in order and never
        // concurrently; the idle thread is allowed to time out.
        this.executor = new ThreadPoolExecutor(numOfExecutorThreads, numOfExecutorThreads, executorKeepAliveTime,  TimeUnit.SECONDS, new LinkedBlockingQueue());
        this.executor.allowCoreThreadTimeOut(true);
        this.eventsQueue = new ArrayDeque<>();

        // All three markers start at the sync point. With the Builder default of 0, an event with
        // id 1 is handled directly, while an event with id 3 triggers a query for ids 1 to 2.
        this.currentHandledSequenceId = currentHandledSequenceId;
        this.sequenceIdSyncingFrom = currentHandledSequenceId;
        this.highestQueriedSequenceId = currentHandledSequenceId;

        this.numOfProcessingRequests = 0;

        this.synchronizerListener = synchronizerListener;

        // Appends the identity hash in hex so that log lines from several instances can be told
        // apart.
        this.instanceTag = TAG + "@" + Integer.toHexString(hashCode());

        registerCoreEvents();
    }

    /**
     * Adds a sorted page to the head of the queue and keeps its ascending order: walking backwards
     * with addFirst, [6, 7, 8] is inserted as 8, then 7, then 6, leaving 6 at the head followed by
     * 7, 8 and the older contents.
     */
    private void addSortedQueryEvents(List<Event> events) {
        Log.d(instanceTag, "addSortedQueryEvents");
        for (int index = events.size() - 1; index >= 0; index--) {
            eventsQueue.addFirst(events.get(index));
        }
    }

    /**
     * Removes the finished event and moves on to the next one, so handling proceeds as a chain of
     * calls until the queue is empty or a query is started.
     */
    private void doneProcessingEvent(@NonNull Event event) {
        Log.d(instanceTag, "doneProcessingEvent");
        eventsQueue.remove(event);
        processNextEvent();
    }

    /**
     * Decrements the request counter and resumes draining only when it reaches zero; while a fetch
     * is outstanding the count stays above zero and queued events wait.
     */
    private void endProcessingRequest() {
        if ((--numOfProcessingRequests) == 0) {
            processNextEvent();
        }
    }

    /**
     * Runs on the delivering thread. Events for other conversations are dropped here, and the rest
     * are posted so that queue changes stay on the worker thread.
     */
    private void handleCoreEvent(final Event event) {
        if (!isCoreEventRelevant(event)) {
            return;
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // Bracketing the append with start and end lets the append itself trigger
                // processNextEvent when nothing else is pending; if a fetch is outstanding, the
                // count stays above zero and the event just waits.
                startProcessingRequest();
                eventsQueue.addLast(event);
                endProcessingRequest();
            }
        });
    }

    /**
     * Notifies for events newer than the highest handled id. Message, RTC answer, typing and RTC
     * transfer events are notified even when their id is not newer. Example: with 10 handled, a
     * member event with id 10 is skipped but a message event with id 10 is delivered.
     */
    private void handleEvent(Event event) {
        Log.d(instanceTag, "handleEvent");
        if (event.getSequenceId() > currentHandledSequenceId ||
                event instanceof MessageEvent ||
                event instanceof RtcAnswerEvent ||
                event instanceof TypingEvent ||
                event instanceof RtcTransferEvent) {
            Log.d(instanceTag, "Handling " + event.getSequenceId().toString() + " of type " + event.getClass().getSimpleName());
            notifyOnEvent(event);
        }
        // The marker only moves forward, so an exempt event with an older id does not rewind it.
        if (event.getSequenceId() > currentHandledSequenceId) {
            currentHandledSequenceId = event.getSequenceId();
        }
        doneProcessingEvent(event);
    }

    @SuppressWarnings("ConstantConditions")
    @Nullable
    private Integer handleEventsFromQuery(Collection<Event> events) {
        Log.d(instanceTag, "handleEventsFromQuery");
        Integer endSequenceId = null;
        if (events == null || events.isEmpty()) {
            return endSequenceId;
        }
        List<Event> sortedLatestEvents = sortEvents(events);
        addSortedQueryEvents(sortedLatestEvents);
        endSequenceId = sortedLatestEvents.get(sortedLatestEvents.size() - 1).getSequenceId();
        return endSequenceId;
    }

    private boolean isCoreEventRelevant(@NonNull Event event) {
        return conversationId.equals(event.getConversationId());
    }

    /**
     * A gap exists only if the id is more than one past both the highest handled id and the
     * highest queried id. Example: with 5 handled and 5 queried, event 9 gives 9 > 6 on both
     * counts, so ids 6 to 8 are fetched; once 8 has been queried, the same event passes even if
     * nothing came back.
     */
    private boolean isMissingEventsFromEvent(Event event) {
        Log.d(instanceTag, "isMissingEventsFromEvent");
        Integer seqId = event.getSequenceId();
        return seqId > currentHandledSequenceId + 1 && seqId > highestQueriedSequenceId + 1;
    }

    private void notifyOnEvent(Event event) {
        Log.d(instanceTag, "notifyOnEvent, id: " + event.getSequenceId().toString() + " ,type: " + event.getClass().getSimpleName());
        // Dispatches on the event's declared type and casts to the matching class; types without a
        // case are dropped without notice.
        switch (event.getType()) {
            case MEMBER: memberEventListener.onMemberEvent((MemberEvent)event); break;
            case MESSAGE: messageEventListener.onMessageEvent((MessageEvent)event); break;
            case TYPING: typingEventListener.onTypingEvent((TypingEvent)event); break;
            case MEDIA: mediaEventListener.onMediaEvent((MediaEvent)event); break;
            case MEDIA_ACTION: mediaActionEventListener.onMediaActionEvent((MediaActionEvent)event); break;
            case RTC: rtcEventListener.onRTCEvent((RtcEvent)event); break;
            case DTMF: dtmfEventListener.onDTMfEvent((DTMFEvent)event); break;
            case LEG_STATUS_UPDATE: legStatusEventListener.onLegStatusEvent((LegStatusEvent)event); break;
            case MEMBER_MESSAGE_STATUS: memberMessageStatusEventListener.onMemberMessageStatusEvent((MemberMessageStatusEvent)event); break;
            case CUSTOM:  customEventListener.onCustomEvent((CustomEvent)event); break;
            default: break;
        }
    }

    /**
     * Peeks without removing; the event stays queued until doneProcessingEvent, so an event that
     * triggers a fetch is examined again after the fetched page has been drained.
     */
    private void processNextEvent() {
        Event event = eventsQueue.peekFirst();

        if (event == null) {
            return;
        }

        Log.d(instanceTag, "Processing " + event.getSequenceId() + " of type " + event.getClass().getSimpleName() + ", syncingFrom: " + sequenceIdSyncingFrom.toString() + ", currentHandled: " + currentHandledSequenceId.toString() + ", maxQueried: " + highestQueriedSequenceId.toString());
        if (event instanceof RtcAnswerEvent ||event instanceof TypingEvent || event instanceof RtcTransferEvent) {
            handleEvent(event); // these event types skip the sequence id checks
            return;
        }

        // Events older than the sync point are discarded. When there is a gap, a query asks for
        // everything before this id and leaves the event at the head until the reply is processed.
        if (event.getSequenceId() < sequenceIdSyncingFrom) {
            doneProcessingEvent(event);
        } else if (isMissingEventsFromEvent(event)) {
            queryEventsFromServerUpToEndId(event.getSequenceId() - 1);
        } else {
            handleEvent(event);
        }
    }

    private void queryEventsFromServerUpToEndId(@Nullable Integer endId) {
        Log.d(instanceTag, "queryEventsFromServerUpToEndId");
        startProcessingRequest();
        // The range runs from the next unhandled id to the requested end, capped at 60 past the
        // handled id. Example: with 5 handled and an end of 99, min(99, 65) gives 65, so ids 6 to
        // 65 are fetched and a later pass asks for the rest; with a null end, only the cap is
        // used.
        final Integer endIdToUse = (endId != null) ? Math.min(endId, (currentHandledSequenceId + MAX_EVENT_PAGE)) : (currentHandledSequenceId + MAX_EVENT_PAGE);
        coreClient.getEventsPage(conversationId, currentHandledSequenceId + 1, endIdToUse, MAX_EVENT_PAGE,  null, null, null, new ICoreAPIActionListener<PageResponse<Event>>() {
            @Override
            public void onSuccess(final PageResponse<Event> pageResponse) {
                // The reply moves onto the worker thread. The page is queued, the queried end is
                // recorded even if the page was empty, and only then is the counter released, so
                // draining restarts with the fetched events.
                executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        handleEventsFromQuery(pageResponse.getData());
                        updateHighestQueried(endIdToUse);
                        endProcessingRequest();
                    }
                });
            }

            @Override
            public void onError(CoreConversationApiError e) {
                Log.w(instanceTag, "queryEventsFromServerUpToEndId - Failed querying for events. Error: type: " + e.getType() + ", message " + e.getMessage());
                // On a not-found error the counter is left raised, so draining stops for good and
                // only the expiry listener is told. Any other error releases the counter, the gap
                // event is examined again, and the same query is issued again.
                if (e.getMessage() != null && e.getMessage().contains("conversation:error:not-found")) {
                    Log.w(instanceTag, "Conversation not found, stopping sync");
                    if (synchronizerListener != null) {
                        synchronizerListener.conversationExpired();
                    }
                } else {
                    executor.execute(new Runnable() {
                        @Override
                        public void run() {
                            endProcessingRequest();
                        }
                    });
                }
            }
        });
    }

    /**
     * Hooks each core listener into the manager; unregisterCoreEvents removes exactly these
     * instances.
     */
    private void registerCoreEvents() {
        Log.d(instanceTag, "registerCoreEvents");

        coreEventsListenersManager.addNexmoMemberEventListener(coreMemberEventListener);
        coreEventsListenersManager.addNexmoMessageEventListener(coreMessageEventListener);
        coreEventsListenersManager.addNexmoTypingEventListener(coreTypingEventListener);
        coreEventsListenersManager.addNexmoMediaEventListener(coreMediaEventListener);
        coreEventsListenersManager.addNexmoMediaActionEventListener(coreMediaActionEventsListener);
        coreEventsListenersManager.addNexmoRtcEventListener(coreRTCEventsListener);
        coreEventsListenersManager.addNexmoDTMFEventListener(coreDTMFEventListener);
        coreEventsListenersManager.addNexmoLegStatusEventListener(coreLegStatusEventListener);
        coreEventsListenersManager.addNexmoMemberMessageStatusEventListener(coreMemberMessageStatusEventListener);
        coreEventsListenersManager.addNexmoCustomEventListener(coreCustomEventListener);
        coreEventsListenersManager.addInternalMediaStatusEventLister(coreInternalMediaEventListener);
    }

    /**
     * Sorts a copy ascending by sequence id and leaves the input collection untouched.
     */
    private List<Event> sortEvents(Collection<Event> events) {
        ArrayList<Event> sortedEvents = new ArrayList<>(events);
        Collections.sort(sortedEvents, new Comparator<Event>() {
            @Override
            public int compare(Event event1, Event event2) {
                return event1.getSequenceId().compareTo(event2.getSequenceId());
            }
        });
        return sortedEvents;
    }

    /**
     * Called only from tasks on the worker thread, like its counterpart, so the boxed counter is
     * never updated concurrently.
     */
    private void startProcessingRequest() {
        numOfProcessingRequests++;
    }

    /**
     * Records the queried end only if it is higher; a null end is ignored.
     */
    private void updateHighestQueried(Integer endId) {
        Log.d(instanceTag, "updateHighestQueried");
        if (endId != null && endId > highestQueriedSequenceId) {
            highestQueriedSequenceId = endId;
        }
    }

    /**
     * Catches up from the newest server event. That event goes through handleCoreEvent like a live
     * one, so if its id is ahead of the handled id, the gap logic fetches the missing ids in pages
     * of up to 60.
     */
    void queryEventsFromServerUpToLastEvent() {
        Log.d(instanceTag, "queryEventsFromServerUpToLastEvent");
        // The increment is posted to the worker thread ahead of the query, so it runs before any
        // task posted by the reply.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                startProcessingRequest();
            }
        });
        coreClient.getLatestEvent(conversationId, new ICoreAPIActionListener<Event>() {
            @Override
            public void onSuccess(final Event event) {
                // handleCoreEvent posts its own task, which runs after this one, so the counter
                // released here drops first and the latest event is queued afterwards.
                if (event != null) {
                    executor.execute(new Runnable() {
                        @Override
                        public void run() {
                            handleCoreEvent(event);
                            endProcessingRequest();
                        }
                    });
                } else {
                    Log.w(instanceTag, "No event at conversation");
                    executor.execute(new Runnable() {
                        @Override
                        public void run() {
                            endProcessingRequest();
                        }
                    });
                }
            }

            @Override
            public void onError(CoreConversationApiError e) {
                Log.w(instanceTag, "queryEventsFromServerUpToEndId - Failed querying for events. Error: type: " + e.getType() + ", message " + e.getMessage());
                // A not-found error leaves the counter raised and reports expiry. Any other error
                // just releases the counter, and the latest-event request is not retried.
                if (e.getMessage() != null && e.getMessage().contains("conversation:error:not-found")) {
                    Log.w(instanceTag, "Conversation not found, stopping sync");
                    if (synchronizerListener != null) {
                        synchronizerListener.conversationExpired();
                    }
                } else {
                    executor.execute(new Runnable() {
                        @Override
                        public void run() {
                            endProcessingRequest();
                        }
                    });
                }
            }
        });
    }

    /**
     * Detaches the core listeners added in registerCoreEvents; the executor is not shut down, so
     * tasks already posted still run.
     */
    void unregisterCoreEvents() {
        Log.d(instanceTag, "unregisterCoreEvents");
        coreEventsListenersManager.removeNexmoMemberEventListener(coreMemberEventListener);
        coreEventsListenersManager.removeNexmoMessageEventListener(coreMessageEventListener);
        coreEventsListenersManager.removeNexmoTypingEventListener(coreTypingEventListener);
        coreEventsListenersManager.removeNexmoMediaEventListener(coreMediaEventListener);
        coreEventsListenersManager.removeNexmoMediaActionEventListener(coreMediaActionEventsListener);
        coreEventsListenersManager.removeNexmoRtcEventListener(coreRTCEventsListener);
        coreEventsListenersManager.removeNexmoDTMFEventListener(coreDTMFEventListener);
        coreEventsListenersManager.removeNexmoLegStatusEventListener(coreLegStatusEventListener);
        coreEventsListenersManager.removeNexmoMemberMessageStatusEventListener(coreMemberMessageStatusEventListener);
        coreEventsListenersManager.removeNexmoCustomEventListener(coreCustomEventListener);
        coreEventsListenersManager.removeInternalMediaStatusEventLister(coreInternalMediaEventListener);
    }

    /**
     * Collects the consumer listeners and the start sequence id. build() creates the synchronizer,
     * whose constructor registers its core listeners, and then copies the listeners into it.
     */
    static class Builder {

        private static final String BUILDER_TAG = Builder.class.getName();

        private final NexmoCoreEventsListenersManager coreEventsManager;
        final CoreConversationClient coreClient;
        private final String conversationId;

        private IMemberEventListener memberEventListener;
        private IMessageEventListener messageEventListener;
        private ITypingEventListener typingEventListener;
        private IMediaEventListener mediaEventListener;
        private IMediaActionEventListener mediaActionEventListener;
        private IRTCEventListener rtcEventListener;
        private IDTMFEventListener dtmfEventListener;
        private ILegStatusEventListener legStatusEventListener;
        private IMemberMessageStatusEventListener memberMessageStatusEventListener;
        private ICustomEventListener customEventListener;
        private IInternalMediaStatusEventListener internalMediaStatusEventListener;

        private Integer sequenceIdToSyncFrom;
        private final NexmoCoreEventsSynchronizerListener synchronizerListener;

        Builder(@NonNull NexmoCoreEventsListenersManager coreEventsManager,
                @NonNull CoreConversationClient coreClient,
                @NonNull String conversationId,
                @Nullable NexmoCoreEventsSynchronizerListener synchronizerListener)  {

            this.coreEventsManager = coreEventsManager;
            this.coreClient = coreClient;
            this.conversationId = conversationId;
            this.synchronizerListener = synchronizerListener;
        }

        /**
         * A missing sequence id defaults to 0, so every sequenced event from id 1 upward is
         * considered.
         */
        NexmoCoreEventsSynchronizer build() {
            Log.d(BUILDER_TAG, "build");
            NexmoCoreEventsSynchronizer synchronizer = new NexmoCoreEventsSynchronizer(coreEventsManager, coreClient,
                    conversationId, (sequenceIdToSyncFrom != null) ? sequenceIdToSyncFrom : 0, synchronizerListener);

            synchronizer.memberEventListener = this.memberEventListener;
            synchronizer.messageEventListener = this.messageEventListener;
            synchronizer.typingEventListener = this.typingEventListener;
            synchronizer.mediaEventListener = this.mediaEventListener;
            synchronizer.mediaActionEventListener = this.mediaActionEventListener;
            synchronizer.rtcEventListener = this.rtcEventListener;
            synchronizer.dtmfEventListener = this.dtmfEventListener;
            synchronizer.legStatusEventListener = this.legStatusEventListener;
            synchronizer.memberMessageStatusEventListener = this.memberMessageStatusEventListener;
            synchronizer.customEventListener = this.customEventListener;
            synchronizer.internalMediaEventListener = this.internalMediaStatusEventListener;
            return synchronizer;
        }

        Builder setCustomEventListener(ICustomEventListener listener) {
            Log.d(BUILDER_TAG, "setCustomEventListener");
            this.customEventListener = listener;
            return this;
        }

        Builder setDTMFEventListener(IDTMFEventListener listener) {
            Log.d(BUILDER_TAG, "setDTMFListener");
            this.dtmfEventListener = listener;
            return this;
        }

        /**
         * Needed whenever internal media events can arrive, because the forwarding core listener
         * calls it with no null check.
         */
        Builder setInternalMediaStatusListener(IInternalMediaStatusEventListener listener) {
            Log.d(BUILDER_TAG, "setInternalMediaStatusListener");
            this.internalMediaStatusEventListener = listener;
            return this;
        }

        Builder setLegStatusEventListener(ILegStatusEventListener listener) {
            Log.d(BUILDER_TAG, "setLegStatusListener");
            this.legStatusEventListener = listener;
            return this;
        }

        Builder setMediaActionEventListener(IMediaActionEventListener listener) {
            Log.d(BUILDER_TAG, "setMediaActionListener");
            this.mediaActionEventListener = listener;
            return this;
        }

        Builder setMediaEventListener(IMediaEventListener listener) {
            Log.d(BUILDER_TAG, "setMediaListener");
            this.mediaEventListener = listener;
            return this;
        }

        Builder setMemberEventListener(IMemberEventListener listener) {
            Log.d(BUILDER_TAG, "setMemberListener");
            this.memberEventListener = listener;
            return this;
        }

        Builder setMemberMessageStatusEventListener(IMemberMessageStatusEventListener listener) {
            Log.d(BUILDER_TAG, "setMemberMessageStatusEventListener");
            this.memberMessageStatusEventListener = listener;
            return this;
        }

        Builder setMessageEventListener(IMessageEventListener listener) {
            Log.d(BUILDER_TAG, "setMessageListener");
            this.messageEventListener = listener;
            return this;
        }

        Builder setRTCEventListener(IRTCEventListener listener) {
            Log.d(BUILDER_TAG, "setRTCEventListener");
            this.rtcEventListener = listener;
            return this;
        }

        /**
         * Becomes the initial handled, queried and sync-from id. Sequenced events below it are
         * discarded, and an event with exactly this id is not delivered unless it is one of the
         * exempt types.
         */
        Builder setSequenceIdToSyncFrom(Integer sequenceId) {
            Log.d(BUILDER_TAG, "setSequenceIdToSyncFrom");
            this.sequenceIdToSyncFrom = sequenceId;
            return  this;
        }

        Builder setTypingEventListener(ITypingEventListener listener) {
            Log.d(BUILDER_TAG, "setTypingListener");
            this.typingEventListener = listener;
            return this;
        }
    }
}
