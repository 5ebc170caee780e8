/*
 * Keeps the app icon badge count, optionally reporting it to the server before showing it. When
 * badging is enabled, updateBadgeCount persists the count. It then either applies the count
 * through ShortcutBadger at once or sends it via PIOBadgeRequestManager. That manager's reply
 * returns to this object as its completion listener and is passed on to the optional sync
 * listener.
 */
package com.evdenor.manager;

import android.content.Context;

import me.leolin.shortcutbadger.ShortcutBadger;

class PIOBadgeManager implements PIOCompletionListener {

    /**
     * Lazily created singleton that keeps the first context passed in; later calls ignore their
     * context.
     */
    private static PIOBadgeManager instance = null;
    private EvdeNorPersistenceManager persistenceManager;
    private PIOBadgeSyncListener syncListener;
    private Context context;
    /**
     * Last count given to updateBadgeCount, reused when a server reply arrives.
     */
    private int badgeCount;
    private PIOBadgeRequestManager requestManager;
    private boolean pendingUpdate;

    private PIOBadgeManager(Context context) {
        this.context = context;
        persistenceManager = new EvdeNorPersistenceManager(this.context);
        requestManager = new PIOBadgeRequestManager();
        requestManager.init(this.context);
        requestManager.setCompletionListener(this);
    }

    public static PIOBadgeManager getInstance(Context context) {
        if (instance == null) {
            instance = new PIOBadgeManager(context);
        }
        return instance;
    }


    /**
     * Reached for non-200 replies; applies the stored count only if pendingUpdate is set, then
     * reports onBadgeSyncFailed.
     */
    @Override
    public void onBadgeResponseSuccess(String response) {
        if (pendingUpdate)
            applyBadge(badgeCount);

        if (syncListener != null)
            syncListener.onBadgeSyncFailed((response));
    }

    /**
     * A 200 reply arrives here, because the request manager calls onBadgeResponseFailure when its
     * fail flag is true on HTTP OK; the method applies the stored count and reports onBadgeSynced.
     */
    @Override
    public void onBadgeResponseFailure(String response) {
        applyBadge(badgeCount);

        if (syncListener != null)
            syncListener.onBadgeSynced((response));
    }

    /* Check if badging functionality is enabled or not */
    public boolean isBadgingEnabled() {
        // Defaults to true when the flag was never stored.
        boolean isEnabled = persistenceManager.getBoolean("messageCenterBadgingEnabled", true);
        return isEnabled;
    }


    // Stores the badge count and either syncs it with the server or applies it directly
    protected void updateBadgeCount(int unreadCnt, boolean doSyncWithServer) {
        boolean isBadgingEnabled = isBadgingEnabled();
        PIOMessageCenterManager.getInstance(context).isEnabled();

        // The count is kept even when badging is disabled, though it is then neither persisted nor
        // shown.
        badgeCount = unreadCnt;
        if (isBadgingEnabled) {
            PIOLogger.verbose("PIOBM sBC" + isBadgingEnabled + doSyncWithServer);
            persistenceManager.putInt("msg_center_badge_count", unreadCnt);
            if (doSyncWithServer) {
                requestManager.requestBadgeUpdate(unreadCnt);
            } else {
                applyBadge(unreadCnt);
            }
        } else {
            PIOLogger.verbose("Please enable message center badging by using setIsMessageCenterBadgingEnabled() API");
        }

    }

    public void applyBadge(int unreadcnt) {
        PIOLogger.verbose("PIOBM SBOAI" + unreadcnt);

        // Any exception from ShortcutBadger is logged and swallowed, so a failed badge update
        // never reaches the caller.
        try {
            ShortcutBadger.applyCount(context, unreadcnt);
        } catch (Exception e) {
            PIOLogger.verbose("PIOBM sBOAI error :" + e.getMessage());
        }
    }
}
