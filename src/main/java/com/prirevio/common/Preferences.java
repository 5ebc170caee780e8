/*
 * Wraps the app-private "Preferences" SharedPreferences file and one editor opened at
 * construction; alertListKey names the alert list entry.
 */
package com.prirevio.common;

import android.content.Context;
import android.content.SharedPreferences;

public class Preferences {
    final String alertListKey = "PREF_ALERT_LIST";
    private SharedPreferences.Editor editor;
    private SharedPreferences prefs;

    public Preferences(Context ctx) {
        this.prefs = ctx.getSharedPreferences("Preferences", 0);
        this.editor = this.prefs.edit();
    }
}
