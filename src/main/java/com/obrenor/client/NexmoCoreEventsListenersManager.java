package com.obrenor.client;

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
import com.obrenor.clientcore.model.events.CustomEvent;
import com.obrenor.clientcore.model.events.DTMFEvent;
import com.obrenor.clientcore.model.events.InternalMediaStatusEvent;
import com.obrenor.clientcore.model.events.LegStatusEvent;
import com.obrenor.clientcore.model.events.MediaActionEvent;
import com.obrenor.clientcore.model.events.MediaEvent;
import com.obrenor.clientcore.model.events.MemberEvent;
import com.obrenor.clientcore.model.events.MemberMessageStatusEvent;
import com.obrenor.clientcore.model.events.MessageEvent;
import com.obrenor.clientcore.model.events.RtcEvent;
import com.obrenor.clientcore.model.events.TypingEvent;

/**
 * Bridges the core client's event callbacks to app-registered listeners: one handler per event
 * type keeps that type's listener set and fans each incoming event out to it.
 */
public class NexmoCoreEventsListenersManager {

    /**
     * Static, so one lock is shared by every event type and every instance of this class. Delivery
     * of any event waits while any other delivery, of any type, is still running.
     */
    private static final Object sync = new Object();

    /**
     * Each handler's onEvent names its own field to reach its listener set. This works because
     * events only arrive after construction has assigned the field.
     */
    private final NexmoCoreEventListenersHandler<IMessageEventListener, MessageEvent> messageEventListenersHandler = new NexmoCoreEventListenersHandler<IMessageEventListener, MessageEvent>() {
        @Override
        public void onEvent(MessageEvent messageEvent) {
            // Listeners are called while the shared lock is held. A slow listener delays every
            // other event type, and a listener that blocks on another thread's delivery can
            // deadlock.
            synchronized (sync) {
                // Listeners are called in the set's iteration order, on whatever thread the core
                // client delivers from.
                for (IMessageEventListener listener : messageEventListenersHandler.coreEventListenerSet)
                    listener.onMessageEvent(messageEvent);
            }
        }
    };

    private final NexmoCoreEventListenersHandler<IMemberEventListener, MemberEvent> memberEventListenersHandler = new NexmoCoreEventListenersHandler<IMemberEventListener, MemberEvent>() {
        @Override
        public void onEvent(MemberEvent memberEvent) {
            synchronized (sync) {
                for (IMemberEventListener listener : memberEventListenersHandler.coreEventListenerSet)
                    listener.onMemberEvent(memberEvent);
            }
        }
    };

    private final NexmoCoreEventListenersHandler<IMediaEventListener, MediaEvent> mediaEventListenersHandler = new NexmoCoreEventListenersHandler<IMediaEventListener, MediaEvent>() {
        @Override
        public void onEvent(MediaEvent mediaEvent) {
            synchronized (sync) {
                for (IMediaEventListener listener : mediaEventListenersHandler.coreEventListenerSet)
                    listener.onMediaEvent(mediaEvent);
            }
        }
    };

    private final NexmoCoreEventListenersHandler<IRTCEventListener, RtcEvent> rtcEventListenersHandler = new NexmoCoreEventListenersHandler<IRTCEventListener, RtcEvent>() {
        @Override
        public void onEvent(RtcEvent rtcEvent) {
            synchronized (sync) {
                for (IRTCEventListener listener : rtcEventListenersHandler.coreEventListenerSet)
                    listener.onRTCEvent(rtcEvent);
            }
        }
    };

    private final NexmoCoreEventListenersHandler<IMediaActionEventListener, MediaActionEvent> mediaActionEventListenersHandler = new NexmoCoreEventListenersHandler<IMediaActionEventListener, MediaActionEvent>() {
        @Override
        public void onEvent(MediaActionEvent mediaActionEvent) {
            synchronized (sync) {
                for (IMediaActionEventListener listener : mediaActionEventListenersHandler.coreEventListenerSet)
                    listener.onMediaActionEvent(mediaActionEvent);
            }
        }
    };

    private final NexmoCoreEventListenersHandler<ITypingEventListener, TypingEvent> typingEventListenersHandler = new NexmoCoreEventListenersHandler<ITypingEventListener, TypingEvent>() {
        @Override
        public void onEvent(TypingEvent typingEvent) {
            synchronized (sync) {
                for (ITypingEventListener listener : typingEventListenersHandler.coreEventListenerSet)
                    listener.onTypingEvent(typingEvent);
            }
        }
    };

    private final NexmoCoreEventListenersHandler<IDTMFEventListener, DTMFEvent> dtmfEventListenerHandler = new NexmoCoreEventListenersHandler<IDTMFEventListener, DTMFEvent>() {
        @Override
        public void onEvent(DTMFEvent dtmfEvent) {
            synchronized (sync) {
                for (IDTMFEventListener listener : dtmfEventListenerHandler.coreEventListenerSet)
                    listener.onDTMfEvent(dtmfEvent);
            }
        }
    };

    private final NexmoCoreEventListenersHandler<ILegStatusEventListener, LegStatusEvent> legStatusEventListenerHandler = new NexmoCoreEventListenersHandler<ILegStatusEventListener, LegStatusEvent>() {
        @Override
        public void onEvent(LegStatusEvent legStatusEvent) {
            synchronized (sync) {
                for (ILegStatusEventListener listener : legStatusEventListenerHandler.coreEventListenerSet)
                    listener.onLegStatusEvent(legStatusEvent);
            }
        }
    };

    private final NexmoCoreEventListenersHandler<IMemberMessageStatusEventListener, MemberMessageStatusEvent> memberMessageStatusEventListenerHandler = new NexmoCoreEventListenersHandler<IMemberMessageStatusEventListener, MemberMessageStatusEvent>() {
        @Override
        public void onEvent(MemberMessageStatusEvent memberMessageStatusEvent) {
            synchronized (sync) {
                for (IMemberMessageStatusEventListener listener : memberMessageStatusEventListenerHandler.coreEventListenerSet)
                    listener.onMemberMessageStatusEvent(memberMessageStatusEvent);
            }
        }
    };

    private final NexmoCoreEventListenersHandler<ICustomEventListener, CustomEvent> customEventListenerHandler = new NexmoCoreEventListenersHandler<ICustomEventListener, CustomEvent>() {
        @Override
        public void onEvent(CustomEvent customEvent) {
            synchronized (sync) {
                for (ICustomEventListener listener : customEventListenerHandler.coreEventListenerSet)
                    listener.onCustomEvent(customEvent);
            }
        }
    };

    private final NexmoCoreEventListenersHandler<IInternalMediaStatusEventListener, InternalMediaStatusEvent> internalMediaStatusListenersHandler = new NexmoCoreEventListenersHandler<IInternalMediaStatusEventListener, InternalMediaStatusEvent>() {
        @Override
        public void onEvent(InternalMediaStatusEvent mediaStatusEvent) {
            synchronized (sync) {
                for (IInternalMediaStatusEventListener listener : internalMediaStatusListenersHandler.coreEventListenerSet)
                    listener.onInternalMediaStatusEvent(mediaStatusEvent);
            }
        }
    };

    /**
     * Registers every handler with the core client right away, so events can arrive before the
     * constructor returns. The fields above are initialised first, so the handlers already exist
     * by then.
     */
    public NexmoCoreEventsListenersManager(NexmoClient nexmoClient) {
        nexmoClient.getCoreConversationClient().registerToMessageEvents(messageEventListenersHandler.coreEventListener);
        nexmoClient.getCoreConversationClient().registerToMemberEvents(memberEventListenersHandler.coreEventListener);
        // Media events and media action events are registered in a single call. That one call
        // feeds two separate handlers, each with its own listener set.
        nexmoClient.getCoreConversationClient().registerToMediaEvents(mediaEventListenersHandler.coreEventListener, mediaActionEventListenersHandler.coreEventListener);
        nexmoClient.getCoreConversationClient().registerToRTCEvents(rtcEventListenersHandler.coreEventListener);
        nexmoClient.getCoreConversationClient().registerToTypingEvents(typingEventListenersHandler.coreEventListener);
        nexmoClient.getCoreConversationClient().registerToDTMFEvents(dtmfEventListenerHandler.coreEventListener);
        nexmoClient.getCoreConversationClient().registerToLegStatusEvents(legStatusEventListenerHandler.coreEventListener);
        nexmoClient.getCoreConversationClient().registerToMemberMessageStatusEvents(memberMessageStatusEventListenerHandler.coreEventListener);
        nexmoClient.getCoreConversationClient().registerToCustomEvents(customEventListenerHandler.coreEventListener);
        nexmoClient.getCoreConversationClient().registerToInternalMediaEvents(internalMediaStatusListenersHandler.coreEventListener);
    }


    /**
     * Reaches the core client through NexmoClient.get(), not through the client passed to the
     * constructor. The listener sets are left as they are; this only detaches the handlers from
     * the core client.
     */
    public void unregisterCoreListeners() {
        NexmoClient.get().getCoreConversationClient().unregisterToMessageEvents();
        NexmoClient.get().getCoreConversationClient().unregisterToMemberEvents();
        NexmoClient.get().getCoreConversationClient().unregisterToMediaEvents();
        NexmoClient.get().getCoreConversationClient().unregisterToRTCEvents();
        NexmoClient.get().getCoreConversationClient().unregisterToTypingEvents();
        NexmoClient.get().getCoreConversationClient().unregisterToDTMFEvents();
        NexmoClient.get().getCoreConversationClient().unregisterToLegStatusEvents();
        NexmoClient.get().getCoreConversationClient().unregisterToMemberMessageStatusEvents();
        NexmoClient.get().getCoreConversationClient().unregisterToCustomEvents();
        NexmoClient.get().getCoreConversationClient().unregisterToInternalMediaEvents();
    }


    ///////////////////////////////////////////////////Message//////////////////////////////////////////////////////////

    /**
     * Adds a Listener that will be notified for {@link MessageEvent}
     *
     * @param listener Message Event Listener to add
     */
    public void addNexmoMessageEventListener(IMessageEventListener listener) {
        // The listener only receives events delivered after it is added; there is no replay of
        // earlier ones.
        messageEventListenersHandler.addCoreEventListener(listener);
    }

    /**
     * Removes specific Message Event Listener.
     *
     * @param listener Message Event Listener to remove
     */
    public void removeNexmoMessageEventListener(IMessageEventListener listener) {
        messageEventListenersHandler.removeCoreEventListener(listener);
    }

    /**
     * Removes all Message Event Listeners.
     */
    public void clearNexmoMessageEventListener() {
        // Empties only the message listener set. The handler stays registered with the core
        // client, so new listeners can still be added afterwards.
        messageEventListenersHandler.clear();
    }

    ///////////////////////////////////////////////////Member//////////////////////////////////////////////////////////

    /**
     * Adds a Listener that will be notified for {@link MemberEvent}
     *
     * @param listener Member Event Listener to add
     */
    public void addNexmoMemberEventListener(IMemberEventListener listener) {
        memberEventListenersHandler.addCoreEventListener(listener);
    }

    /**
     * Removes specific Member Event Listener.
     *
     * @param listener Member Event Listener to remove
     */
    public void removeNexmoMemberEventListener(IMemberEventListener listener) {
        memberEventListenersHandler.removeCoreEventListener(listener);

    }

    /**
     * Removes all Member Event Listeners.
     */
    public void clearNexmoMemberEventListener() {
        memberEventListenersHandler.clear();
    }

    ///////////////////////////////////////////////////CoreMedia/////////////////////////////////////////////////////////

    /**
     * Adds a Listener that will be notified for {@link MediaEvent}
     *
     * @param listener Media Event Listener to add
     */
    public void addNexmoMediaEventListener(IMediaEventListener listener) {
        mediaEventListenersHandler.addCoreEventListener(listener);
    }

    /**
     * Removes specific Media Event Listener.
     *
     * @param listener Media Event Listener to remove
     */
    public void removeNexmoMediaEventListener(IMediaEventListener listener) {
        mediaEventListenersHandler.removeCoreEventListener(listener);
    }

    /**
     * Removes all Media Event Listeners.
     */
    public void clearNexmoMediaEventListener() {
        mediaEventListenersHandler.clear();
    }

    ///////////////////////////////////////////////////Media Action Event////////////////////////////////////////////////

    /**
     * Adds a Listener that will be notified for {@link MediaActionEvent}
     *
     * @param listener Media Action Event Listener to add
     */
    public void addNexmoMediaActionEventListener(IMediaActionEventListener listener) {
        mediaActionEventListenersHandler.addCoreEventListener(listener);
    }

    /**
     * Removes specific Media Action Event Listener.
     *
     * @param listener Media Action Event Listener to remove
     */
    public void removeNexmoMediaActionEventListener(IMediaActionEventListener listener) {
        mediaActionEventListenersHandler.removeCoreEventListener(listener);
    }

    /**
     * Removes all Media Action Event Listeners.
     */
    public void clearNexmoMediaActionEventListener() {
        mediaActionEventListenersHandler.clear();
    }


    ///////////////////////////////////////////////////Internal Media Status Event////////////////////////////////////////////////

    /**
     * Adds a Listener that will be notified for {@link InternalMediaStatusEvent}
     *
     * @param listener Internal Media Status Event Listener to add
     */
    public void addInternalMediaStatusEventLister(IInternalMediaStatusEventListener listener) {
        internalMediaStatusListenersHandler.addCoreEventListener(listener);
    }

    /**
     * Removes specific Internal Media Status Event Listener.
     *
     * @param listener Internal Media Status Event Listener to remove
     */
    public void removeInternalMediaStatusEventLister(IInternalMediaStatusEventListener listener) {
        internalMediaStatusListenersHandler.removeCoreEventListener(listener);
    }

    /**
     * Removes all Internal Media Status Event Listeners.
     */
    public void clearInternalMediaStatusEventLister() {
        internalMediaStatusListenersHandler.clear();
    }


    //////////////////////////////////////////////////////RTC//////////////////////////////////////////////////////////

    /**
     * Adds a Listener that will be notified for {@link RtcEvent}
     *
     * @param listener RTC Event Listener to add
     */
    public void addNexmoRtcEventListener(IRTCEventListener listener) {
        // RTC listeners have add and remove but no clear method in this class.
        rtcEventListenersHandler.addCoreEventListener(listener);
    }

    /**
     * Removes specific RTC Event Listener.
     *
     * @param listener RTC Event Listener to remove
     */
    public void removeNexmoRtcEventListener(IRTCEventListener listener) {
        rtcEventListenersHandler.removeCoreEventListener(listener);

    }

    //////////////////////////////////////////////////////Typing Events////////////////////////////////////////////////

    /**
     * Adds a Listener that will be notified for {@link TypingEvent}
     *
     * @param listener Typing Event Listener to add
     */
    public void addNexmoTypingEventListener(ITypingEventListener listener) {
        typingEventListenersHandler.addCoreEventListener(listener);
    }

    /**
     * Removes specific Typing Event Listener.
     *
     * @param listener Typing Event Listener to remove
     */
    public void removeNexmoTypingEventListener(ITypingEventListener listener) {
        typingEventListenersHandler.removeCoreEventListener(listener);
    }

    /**
     * Removes all Typing Event Listeners.
     */
    public void clearNexmoTypingEventListener() {
        typingEventListenersHandler.clear();
    }


    //////////////////////////////////////////////////DTMF Events//////////////////////////////////////////////////

    /**
     * Adds a Listener that will be notified for {@link DTMFEvent}
     *
     * @param listener DTMF Event Listener to add
     */
    public void addNexmoDTMFEventListener(IDTMFEventListener listener) {
        dtmfEventListenerHandler.addCoreEventListener(listener);
    }

    /**
     * Removes specific DTMF Event Listener.
     *
     * @param listener DTMF Event Listener to remove
     */
    public void removeNexmoDTMFEventListener(IDTMFEventListener listener) {
        dtmfEventListenerHandler.removeCoreEventListener(listener);
    }

    /**
     * Removes all DTMF Event Listener.
     */
    public void clearNexmoDTMFEventListener() {
        dtmfEventListenerHandler.clear();
    }


    /////////////////////////////////////////////////////Leg Status Events///////////////////////////////////////////

    /**
     * Adds a Listener that will be notified for {@link LegStatusEvent}
     *
     * @param listener Leg Status Event Listener to add
     */
    public void addNexmoLegStatusEventListener(ILegStatusEventListener listener) {
        legStatusEventListenerHandler.addCoreEventListener(listener);
    }

    /**
     * Removes specific Leg Status Event Listener.
     *
     * @param listener Leg Status Event Listener to remove
     */
    public void removeNexmoLegStatusEventListener(ILegStatusEventListener listener) {
        legStatusEventListenerHandler.removeCoreEventListener(listener);
    }

    /**
     * Removes all Leg Status Event Listener.
     */
    public void clearNexmoLegStatusEventListener() {
        legStatusEventListenerHandler.clear();
    }


    /////////////////////////////////////////////////////Member Message Status Events///////////////////////////////////////////

    /**
     * Adds a Listener that will be notified for {@link MemberMessageStatusEvent}
     *
     * @param listener Member Message Status Event Listener to add
     */
    public void addNexmoMemberMessageStatusEventListener(IMemberMessageStatusEventListener listener) {
        memberMessageStatusEventListenerHandler.addCoreEventListener(listener);
    }

    /**
     * Removes specific Member Message Status Event Listener.
     *
     * @param listener Member Message Status Event Listener to remove
     */
    public void removeNexmoMemberMessageStatusEventListener(IMemberMessageStatusEventListener listener) {
        memberMessageStatusEventListenerHandler.removeCoreEventListener(listener);
    }

    /**
     * Removes all Member Message Status Event Listeners.
     */
    public void clearNexmoMemberMessageStatusEventListener() {
        memberMessageStatusEventListenerHandler.clear();
    }


    /////////////////////////////////////////////////////Custom Events///////////////////////////////////////////

    /**
     * Adds a Listener that will be notified for {@link CustomEvent}
     *
     * @param listener Custom Event Listener to add
     */
    public void addNexmoCustomEventListener(ICustomEventListener listener) {
        customEventListenerHandler.addCoreEventListener(listener);
    }

    /**
     * Removes specific Custom Event Listener.
     *
     * @param listener Custom Event Listener to remove
     */
    public void removeNexmoCustomEventListener(ICustomEventListener listener) {
        customEventListenerHandler.removeCoreEventListener(listener);
    }

    /**
     * Removes all Custom Event Listeners.
     */
    public void clearNexmoCustomEventListener() {
        customEventListenerHandler.clear();
    }

}
