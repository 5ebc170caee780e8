/*
 * Keeps the notification settings in the SDK's shared preferences through one persistence manager
 * that init creates. init must run before any getter or setter, because they all use that manager;
 * EvdeNorManager calls it from its constructor. Settings that were never written read as 0 or
 * false.
 */
package com.evdenor.manager;

import android.content.Context;

/**
 * The app's notification settings: icons, accent colour, one-at-a-time mode and the last
 * notification id.
 */
enum PIOAppConfigManager {
    INSTANCE;

    private EvdeNorPersistenceManager persistenceManager;

    void init(Context context) {
        // Later calls keep the first manager, so the context of the first call wins.
        if (persistenceManager == null) {
            persistenceManager = new EvdeNorPersistenceManager(context);
        }
    }

    int getNotificationId() {
        return persistenceManager.getInt("notification_id");
    }

    void setNotificationId(int id) {
        persistenceManager.putInt("notification_id", id);
    }

    boolean isSingleNotificationMode() {
        return persistenceManager.getBoolean("single_notification_mode");
    }

    int getSmallIconResId() {
        return persistenceManager.getInt("small_icon_res_id");
    }

    void setSmallIconResId(int resId) {
        persistenceManager.putInt("small_icon_res_id", resId);
    }

    int getLargeIconResId() {
        return persistenceManager.getInt("large_icon_res_id");
    }

    int getAccentColor() {
        return persistenceManager.getInt("accent_color");
    }
}
