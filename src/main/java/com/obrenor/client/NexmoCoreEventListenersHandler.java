/*
 * Base for handlers that receive core events through one fixed ICoreEventListener and fan them out
 * to a set of registered listeners. The inner listener forwards each event to the subclass's
 * onEvent, which decides how it reaches the set. The set is copy-on-write, so listeners can be
 * added or removed while it is being iterated, and a listener added twice is stored once.
 */
package com.obrenor.client;

import com.obrenor.clientcore.ICoreEventListener;

import java.util.concurrent.CopyOnWriteArraySet;

abstract class NexmoCoreEventListenersHandler<CoreEventListenerType, CoreEventType> {
    final CopyOnWriteArraySet<CoreEventListenerType> coreEventListenerSet = new CopyOnWriteArraySet<>();
    /**
     * A single instance is created per handler, so registering this object with the core and later
     * unregistering it refers to the same listener.
     */
    final ICoreEventListener<CoreEventType> coreEventListener = new ICoreEventListener<CoreEventType>() {
        @Override
        public void onEvent(CoreEventType coreEventType) {
            NexmoCoreEventListenersHandler.this.onEvent(coreEventType);
        }
    };

    public void addCoreEventListener(CoreEventListenerType coreEventListenerType) {
        coreEventListenerSet.add(coreEventListenerType);
    }

    abstract protected void onEvent(CoreEventType coreEventType);

    public void removeCoreEventListener(CoreEventListenerType coreEventListenerType) {
        coreEventListenerSet.remove(coreEventListenerType);
    }

    public void clear(){
        coreEventListenerSet.clear();
    }
}
