package com.evdenor.manager;

/**
 * Receives the result of syncing the badge count with the server.
 */
public interface PIOBadgeSyncListener {
    /**
     * Callback displaying that sync was successful
     * @param response Success Message
     */
    void onBadgeSynced(String response);

    /**
     * Callback displaying that there's anomaly with the sync to server
     * @param response Failure message
     */
    void onBadgeSyncFailed(String response);
}
