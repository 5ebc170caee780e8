/*
 * Wraps a private SharedPreferences file named "Preferences". Strings, booleans and ints are
 * stored natively, while Date and other objects are stored as Gson JSON strings. Every setter
 * writes through the one editor made in the constructor and applies at once, so a change is
 * visible in memory immediately and reaches disk asynchronously. For missing keys the getters
 * return "", false or 0.
 */
package com.prirevio.ubika.platform.configuration;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.prirevio.ubika.configuration.PreferencesManager;

import java.lang.reflect.Type;
import java.util.Date;

public class Preferences implements PreferencesManager {

    private SharedPreferences preferences;
    /**
     * One editor is reused for every write, and each apply commits whatever the editor holds at
     * that moment.
     */
    private SharedPreferences.Editor editor;

    public Preferences(Context context) {
        super();
        preferences = context.getSharedPreferences(
                "Preferences", Context.MODE_PRIVATE);
        editor = preferences.edit();
    }

    @Override
    public void clear() {
        // Removes every key in the file, including those written by subclasses.
        editor.clear();
        editor.apply();
    }

    @Override
    public <T> T getObject(String key, Class<T> clazz) {
        // A missing key gives "", which Gson's fromJson turns into null rather than throwing.
        String json = preferences.getString(key, "");

        return new Gson().fromJson(json, clazz);
    }

    @Override
    public String get(String key) {
        return preferences.getString(key, "");
    }

    @Override
    public <T> T getObject(String key, Type type) {
        String json = preferences.getString(key, "");

        return new Gson().fromJson(json, type);
    }

    @Override
    public boolean getBoolean(String key) {
        return preferences.getBoolean(key, false);
    }

    @Override
    public Date getDate(String key) {
        // Expects the JSON written by set(String, Date); a missing key yields null.
        return getObject(key, Date.class);
    }

    @Override
    public int getInt(String key) {
        return preferences.getInt(key, 0);
    }

    @Override
    public void set(String key, String value) {
        editor.putString(key, value);
        editor.apply();
    }


    @Override
    public void set(String key, boolean value) {
        editor.putBoolean(key, value);
        editor.apply();
    }

    @Override
    public void set(String key, Date value) {
        // Uses Gson's default Date form, which getDate parses back with the same library.
        String json = new Gson().toJson(value);

        editor.putString(key, json);
        editor.apply();
    }


    @Override
    public void set(String key, int value) {
        editor.putInt(key, value);
        editor.apply();
    }

    @Override
    public void set(String key, Object value) {
        String json = new Gson().toJson(value);

        editor.putString(key, json);
        editor.apply();
    }
}
