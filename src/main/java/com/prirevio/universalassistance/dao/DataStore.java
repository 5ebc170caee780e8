package com.prirevio.universalassistance.dao;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The app's one object store: values are kept per class and key for the life of the process.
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

    private final Map<Class<?>, Map<String, Object>> store = new ConcurrentHashMap<>();

    public static DataStore getInstance() {
        return INSTANCE;
    }

    private Map<String, Object> of(Class<?> type) {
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
        of(value.getClass()).put(key, value);
    }

    public void saveList(List<?> values, Class<?> type) {
        Map<String, Object> stored = of(type);
        for (int i = 0; i < values.size(); i++) {
            stored.put(String.valueOf(i), values.get(i));
        }
    }

    public <T> Collection<T> getAll(Class<T> type) {
        List<T> all = new ArrayList<>();
        for (Object value : of(type).values()) {
            all.add(type.cast(value));
        }
        return all;
    }

    public void removeObject(Class<?> type, String key) {
        of(type).remove(key);
    }

    public void removeAll(Class<?> type) {
        of(type).clear();
    }
}
