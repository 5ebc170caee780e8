package com.evdenor.manager;

/**
 * Listener notified when a region event has been handled.
 */

public interface PIORegionCompletionListener {

    /**
     * The error is null-able in use, with a non-null value describing why the region event failed.
     */
    void onRegionCompleted(String regionName, PIORegionEventType eventType, PIORegionException error);
}
