/*
 * Adds named preference keys on top of Preferences and keeps a JSON list of cleared notification
 * keys.
 */
package com.prirevio.ubika.platform.configuration;

import android.content.Context;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class PreferencesUbika extends Preferences {

    public static final String TYC_ACCEPTED = "TYC_ACCEPTED";
    public static final String APP_EXECUTIONS = "APP_EXECUTIONS";
    public static final String NOTIFICATIONS_CACHE_CLEARED = "NOTIFICATIONS_CACHE_CLEARED";
    public static final String NOTIFICATIONS_CACHE = "NOTIFICATIONS_CACHE";
    public static final String NOTIFICATIONS_CACHE_DATE = "NOTIFICATIONS_CACHE_DATE";

    public PreferencesUbika(Context context) {
        super(context);
    }

    public List<String> getNotificationsCleared() {
        // TypeToken supplies the generic list type Gson needs at runtime; a missing key yields
        // null, which becomes a new empty list.
        List<String> notificationsCleared = getObject(NOTIFICATIONS_CACHE_CLEARED, new TypeToken<ArrayList<String>>(){}.getType());

        return notificationsCleared == null ? new ArrayList<>() : notificationsCleared;
    }

    public void notificationClear(String key) {
        List<String> notificationsCleared = getNotificationsCleared();

        // No duplicate check is made, so clearing the same key twice stores it twice; the whole
        // list is rewritten as JSON on each call.
        notificationsCleared.add(key);

        set("NOTIFICATIONS_CACHE_CLEARED", notificationsCleared);
    }
}
