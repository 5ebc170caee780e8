/*
 * Singleton enum over a persistence manager: initialize must run before setUserId, and getUserId
 * returns null until then.
 */
package com.evdenor.manager;

import android.content.Context;

/**
 * The signed-in user's id, kept across restarts.
 */
enum PIOUserManager {
    INSTANCE;

    private EvdeNorPersistenceManager persistenceManager;

    void initialize(Context context) {
        if (persistenceManager == null) {
            // Later calls keep the first persistence manager.
            persistenceManager = new EvdeNorPersistenceManager(context);
        }
    }

    String getUserId() {
        return persistenceManager == null ? null : persistenceManager.getString("user_id");
    }

    void setUserId(String userId) {
        persistenceManager.putString("user_id", userId);
    }
}
