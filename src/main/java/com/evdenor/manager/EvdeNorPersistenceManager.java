/*
 * Wraps one private shared preferences file named "evdenor" and the app's files folder. Several
 * classes create their own instance, but all of them open the same file, so a value written
 * through one is read by the others. Every write uses commit, and string sets are copied before
 * they are changed. The file methods take a weak reference to a context and return false or null
 * once it is gone, so these methods never keep a context alive.
 */
package com.evdenor.manager;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.File;
import java.io.FilenameFilter;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashSet;
import java.util.Set;

/**
 * The SDK's stored settings (one shared preferences file) and its files (crash logs) in the app's
 * files folder.
 */
class EvdeNorPersistenceManager {
    private final SharedPreferences preferences;

    EvdeNorPersistenceManager(Context context) {
        // The application context is used so that no activity is held, and MODE_PRIVATE keeps the
        // file readable by this app only.
        preferences = context.getApplicationContext().getSharedPreferences("evdenor", Context.MODE_PRIVATE);
    }

    boolean contains(String key) {
        return preferences.contains(key);
    }

    void remove(String key) {
        // commit is synchronous, so the change is on disk when the method returns, and a caller on
        // the main thread waits for it.
        preferences.edit().remove(key).commit();
    }

    /**
     * An absent key reads as false; getInt and getLong read an absent key as 0, and getString and
     * getStringSet read it as null.
     */
    boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    boolean getBoolean(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    /**
     * Returns the result of commit, which is false when the write did not reach storage.
     */
    boolean putBoolean(String key, boolean value) {
        return preferences.edit().putBoolean(key, value).commit();
    }

    int getInt(String key) {
        return getInt(key, 0);
    }

    int getInt(String key, int defaultValue) {
        return preferences.getInt(key, defaultValue);
    }

    void putInt(String key, int value) {
        preferences.edit().putInt(key, value).commit();
    }

    long getLong(String key) {
        return preferences.getLong(key, 0L);
    }

    void putLong(String key, long value) {
        preferences.edit().putLong(key, value).commit();
    }

    String getString(String key) {
        return preferences.getString(key, null);
    }

    void putString(String key, String value) {
        preferences.edit().putString(key, value).commit();
    }

    Set<String> getStringSet(String key) {
        return preferences.getStringSet(key, null);
    }

    void putStringSet(String key, Set<String> values) {
        preferences.edit().putStringSet(key, values).commit();
    }

    void addToStringSet(String key, String value) {
        // The set returned by preferences must not be changed in place, so a copy is edited and
        // written back; an absent key starts from an empty set, and adding a value that is already
        // there writes the same set again.
        Set<String> values = new HashSet<>(preferences.getStringSet(key, new HashSet<>()));
        values.add(value);
        putStringSet(key, values);
    }

    void removeFromStringSet(String key, String value) {
        // Removing a value that is absent still writes the set back, which creates an empty set
        // under the key when none existed.
        Set<String> values = new HashSet<>(preferences.getStringSet(key, new HashSet<>()));
        values.remove(value);
        putStringSet(key, values);
    }

    private static File filesDir(WeakReference contextRef) {
        // A null or cleared reference gives null, which each file method turns into its failure
        // result.
        Context context = contextRef == null ? null : (Context) contextRef.get();
        return context == null ? null : context.getFilesDir();
    }

    boolean writeFile(WeakReference contextRef, String name, String content) {
        File dir = filesDir(contextRef);
        if (dir == null) {
            return false;
        }
        try {
            // Files.write creates the file or replaces its whole content.
            Files.write(new File(dir, name).toPath(), content.getBytes(StandardCharsets.UTF_8));
            return true;
        } catch (IOException e) {
            PIOLogger.debug("PIOPM wF " + e.getMessage());
            return false;
        }
    }

    String readFile(WeakReference contextRef, String name) {
        File dir = filesDir(contextRef);
        if (dir == null) {
            return null;
        }
        try {
            // A missing file throws and gives null, the same as any other read error.
            return new String(Files.readAllBytes(new File(dir, name).toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            PIOLogger.debug("PIOPM rF " + e.getMessage());
            return null;
        }
    }

    String[] listFiles(WeakReference contextRef, FilenameFilter filter) {
        File dir = filesDir(contextRef);
        // Also null when the files folder cannot be listed.
        return dir == null ? null : dir.list(filter);
    }

    boolean deleteFile(WeakReference contextRef, String name) {
        File dir = filesDir(contextRef);
        // False when the context is gone, when the file is missing, or when it could not be
        // deleted.
        return dir != null && new File(dir, name).delete();
    }
}
