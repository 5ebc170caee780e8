/*
 * One process-wide instance keeps a map from class to a map from key to object, concurrent at both
 * levels. Every access goes through of, which runs load on the first access and then returns or
 * creates the class's map. Writes update memory first and then a JSON file in a datastore folder
 * under the app's files, in a subfolder named after the class and a file named by the URL-encoded
 * key; removals drop both. Loading turns each folder name back into a class with Class.forName and
 * parses its files with Gson as that class.
 */
package com.prirevio.universalassistance.dao;

import android.content.Context;
import android.util.Log;

import com.prirevio.ubika.platform.implementation.MainApplicationUbika;

import com.google.gson.Gson;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.Reader;
import java.io.Writer;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The app's one object store: values are kept per class and key, and also written as JSON to the
 * app's files (one file per class and key), which a new process reads back when it first uses the
 * store, so that the session, lists and expenses outlive a restart.
 * Reading a key that holds nothing of the asked class throws {@link ObjectNotFoundException}.
 */
public class DataStore {

    /** Thrown when no object of the asked class is stored under the key. */
    public static class ObjectNotFoundException extends RuntimeException {
        public ObjectNotFoundException(String message) {
            super(message);
        }
    }

    private static final DataStore INSTANCE = new DataStore();

    private static final Gson GSON = new Gson();

    private final Map<Class<?>, Map<String, Object>> store = new ConcurrentHashMap<>();

    public static DataStore getInstance() {
        return INSTANCE;
    }

    private Map<String, Object> of(Class<?> type) {
        // Load runs on the first access only: that same call then adds a class map, and class maps
        // are never removed, so store is not empty again.
        if (store.isEmpty()) {
            load();
        }
        Map<String, Object> values = store.get(type);
        if (values == null) {
            values = new ConcurrentHashMap<>();
            store.put(type, values);
        }
        return values;
    }

    public <T> T getObject(String key, Class<T> type) {
        Object value = of(type).get(key);
        if (value == null) {
            // an object stored under a subclass is found through its parent class too
            for (Map.Entry<Class<?>, Map<String, Object>> entry : store.entrySet()) {
                // With no exact hit, every stored class assignable to the asked type is searched
                // in the map's iteration order, so when several subclasses hold the key, which one
                // is returned is not fixed.
                if (type.isAssignableFrom(entry.getKey()) && entry.getValue().containsKey(key)) {
                    value = entry.getValue().get(key);
                    break;
                }
            }
        }
        if (value == null) {
            throw new ObjectNotFoundException(type.getName() + " " + key);
        }
        return type.cast(value);
    }

    public void saveObject(String key, Object value) {
        if (value == null) {
            throw new IllegalArgumentException("null value for " + key);
        }
        // Stored under the value's runtime class, so a subclass saved here is found by getObject
        // with its own class or any parent.
        of(value.getClass()).put(key, value);
        write(value.getClass(), key, value);
    }

    public void saveList(List<?> values, Class<?> type) {
        Map<String, Object> stored = of(type);
        // List items go under the keys "0", "1" and so on, in list order.
        for (int i = 0; i < values.size(); i++) {
            stored.put(String.valueOf(i), values.get(i));
            write(type, String.valueOf(i), values.get(i));
        }
        // Keys past the new size are removed up to the first gap: saving 2 items over an earlier 5
        // removes keys 2, 3 and 4.
        for (int i = values.size(); stored.containsKey(String.valueOf(i)); i++) {
            removeObject(type, String.valueOf(i));
        }
    }

    public <T> Collection<T> getAll(Class<T> type) {
        List<T> all = new ArrayList<>();
        // Values come out in the map's order, not by key, so a list saved with saveList is not
        // guaranteed to come back in list order.
        for (Object value : of(type).values()) {
            all.add(type.cast(value));
        }
        return all;
    }

    public void removeObject(Class<?> type, String key) {
        of(type).remove(key);
        file(type, key).delete();
    }

    public void removeAll(Class<?> type) {
        // removeObject edits the same concurrent map during this loop, which ConcurrentHashMap
        // permits without ConcurrentModificationException.
        for (String key : of(type).keySet()) {
            removeObject(type, key);
        }
    }

    private static File directory() {
        Context context = MainApplicationUbika.getAppContext();
        // Null before the application context exists; then nothing is written or loaded, and the
        // store lives only in memory.
        return context == null ? null : new File(context.getFilesDir(), "datastore");
    }

    private static File file(Class<?> type, String key) {
        try {
            // The key is URL-encoded so any string makes a single file name; load decodes it back.
            return new File(new File(directory(), type.getName()), URLEncoder.encode(key, "UTF-8"));
        } catch (Exception e) {
            return new File(key);
        }
    }

    private static void write(Class<?> type, String key, Object value) {
        if (directory() == null) {
            return;
        }
        File file = file(type, key);
        // Creates the class folder on the first write for that class.
        file.getParentFile().mkdirs();
        try (Writer out = new FileWriter(file)) {
            GSON.toJson(value, out);
        } catch (Exception | StackOverflowError e) {
            Log.w("DataStore", "not kept: " + key, e);
            file.delete();
        }
    }

    private void load() {
        File[] types = directory() == null ? null : directory().listFiles();
        if (types == null) {
            return;
        }
        for (File typeDirectory : types) {
            File[] files = typeDirectory.listFiles();
            if (files == null) {
                continue;
            }
            for (File file : files) {
                try (Reader in = new FileReader(file)) {
                    // The class is resolved per file, so an unknown class name or bad JSON skips
                    // only that file.
                    Class<?> type = Class.forName(typeDirectory.getName());
                    Map<String, Object> values = store.get(type);
                    if (values == null) {
                        values = new ConcurrentHashMap<>();
                        store.put(type, values);
                    }
                    // Gson rebuilds the object as exactly the folder's class, so it is stored
                    // under that class again.
                    values.put(URLDecoder.decode(file.getName(), "UTF-8"), GSON.fromJson(in, type));
                } catch (Exception e) {
                    Log.w("DataStore", "unreadable: " + file, e);
                }
            }
        }
    }
}
