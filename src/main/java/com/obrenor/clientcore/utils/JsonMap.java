/*
 * Wraps a Gson-parsed LinkedTreeMap and reads values by key or by a path of nested keys.
 * getJsonMapByPath walks nested objects one key at a time. Most other path methods use it to
 * resolve every element but the last, then read the last key from the map they reach. A missing
 * step gives null, a default value or an empty array. Values found are turned back into JSON and
 * parsed again with Gson, or read through toString.
 */
package com.obrenor.clientcore.utils;

import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.internal.LinkedTreeMap;

import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.List;

public class JsonMap {

    /**
     * In this untyped map Gson stores nested objects as LinkedTreeMap, arrays as List and numbers
     * as Double.
     */
    private final LinkedTreeMap linkedTreeMap;
    /**
     * Wraps an existing map for a sub-object found on a path; the wrapper and the parent share the
     * same map.
     */
    private JsonMap(LinkedTreeMap linkedTreeMap) {
        this.linkedTreeMap = linkedTreeMap;
    }

    public <T> T getObject(String pathItem, Class<T> tClass) {
        JsonMap jsonMap = getObjectFromPath(new String[]{pathItem});
        // With a one-element path the parent is this map. The sub-object is written back to JSON
        // and then parsed into tClass.
        return jsonMap != null ? new Gson().fromJson(jsonMap.toString(), tClass) : null;
    }

    public <T> T getObjectFromPath(String[] path, Class<T> tClass) {
        JsonMap jsonMap = getObjectFromPath(path);
        return jsonMap != null ? new Gson().fromJson(jsonMap.toString(), tClass) : null;
    }

    public String getStringByPath(@Nullable String... path) {
        return getStringByPath(path, null);
    }

    public Integer optInt(@Nullable String pathItem) {
        return optInt(pathItem, null);
    }

    public String optString(@Nullable String pathItem) {
        return optString(pathItem, null);
    }

    /**
     * When json is null Gson returns null, so the map is null and every getJsonMapByPath call
     * returns null.
     */
    public JsonMap(@Nullable String json) throws JsonSyntaxException {
        linkedTreeMap = new Gson().fromJson(json, LinkedTreeMap.class);
    }

    private Integer optInt(@Nullable String pathItem, @Nullable Integer defaultValue) {
        // Gson parses every number as a double, which is truncated to an int; other text such as
        // "3.0" is cut at the dot to give 3.
        // Non-numeric text throws NumberFormatException.
        return (linkedTreeMap.containsKey(pathItem) && linkedTreeMap.get(pathItem) != null) ? (linkedTreeMap.get(pathItem) instanceof Number ? Integer.valueOf(((Number) linkedTreeMap.get(pathItem)).intValue()) : Integer.valueOf(linkedTreeMap.get(pathItem).toString().split("\\.")[0])) : defaultValue;
    }

    public String getStringByPath(@Nullable String [] path, @Nullable String defaultValue) {
        String result = null;

        if(path != null && path.length >= 1) {
            // For ["a","b"] this walks to object "a" and reads "b" as a string. A one-element path
            // gives an empty prefix, which resolves to this map.
            JsonMap objectPath = getJsonMapByPath(Arrays.copyOf(path, path.length - 1));
            // defaultValue only applies when the parent object exists but the key is absent or
            // null; a missing parent gives null.
            result = objectPath != null ? objectPath.optString(path[path.length - 1], defaultValue) : null;
        }
        return result;
    }

    public String optString(@Nullable String pathItem, @Nullable String defaultValue) {
        // Gson stores numbers as Double, so a JSON value of 5 is returned as "5.0".
        return (linkedTreeMap.containsKey(pathItem) && linkedTreeMap.get(pathItem) != null) ? linkedTreeMap.get(pathItem).toString() : defaultValue;
    }

    public <T> T getObject(String pathItem, Type type) {
        JsonMap jsonMap = getObjectFromPath(new String[]{pathItem});
        return jsonMap != null ? new Gson().fromJson(jsonMap.toString(), type) : null;
    }

    public JsonMap getObjectFromPath (String[] path) {
        JsonMap kbaParentJSON = getJsonMapByPath(Arrays.copyOfRange(path, 0, path.length - 1));
        JsonMap kbaJSON = null;

        if (kbaParentJSON != null) {
            // An absent last key yields a JsonMap that wraps null, not a null result.
            LinkedTreeMap object = (LinkedTreeMap) kbaParentJSON.linkedTreeMap.get(path[path.length - 1]);
            kbaJSON = new JsonMap(object);
        }
        return kbaJSON;
    }

    public Integer getIntFromPath(@Nullable String[] objectPath, @Nullable String key, @Nullable Integer defaultValue) {
        JsonMap objectParent = getJsonMapByPath(objectPath);

        // As with strings, defaultValue is used only when the parent object is found.
        return objectParent != null ? objectParent.optInt(key, defaultValue) : null;
    }

    /**
     * Returns the json object from the given path.
     *
     * @param path path to the json object.
     * @return Returns the json object.
     */
    public JsonMap getJsonMapByPath(@Nullable String... path) {
        // An empty path returns a new wrapper over this same map.
        if (path != null && linkedTreeMap != null) {

            LinkedTreeMap linkedTreeMap = this.linkedTreeMap;
            for (String pathItem : path) {
                // Every step must be a nested object. For {"a":{"b":1}} the path ["a","b"] gives
                // null because 1 is not an object.
                if (linkedTreeMap.containsKey(pathItem) && linkedTreeMap.get(pathItem) instanceof LinkedTreeMap) {
                    linkedTreeMap = (LinkedTreeMap) linkedTreeMap.get(pathItem);
                } else {
                    return null;
                }
            }
            return new JsonMap(linkedTreeMap);
        }
        return null;
    }

    @VisibleForTesting
    LinkedTreeMap getLinkedTreeMap() {
        return linkedTreeMap;
    }

    /**
     * Returns the json object array from the given path.
     *
     * @param path path to the json object.
     * @return Returns the json object array.
     */
    public JsonMap[] getObjectsArrayFromPath(String[] path) {
        JsonMap jsonMap = getJsonMapByPath(Arrays.copyOfRange(path, 0, path.length - 1));
        JsonMap[] jsonMapArray = new JsonMap[0];

        if (jsonMap != null) {
            // The last key must hold a list of objects. If the key is absent the result stays an
            // empty array; otherwise the elements are wrapped in order.
            List jsonMaps = (List) jsonMap.linkedTreeMap.get(path[path.length - 1]);

            if (jsonMaps != null) {
                jsonMapArray = new JsonMap[jsonMaps.size()];

                for (int i = 0; i < jsonMaps.size(); i++) {
                    jsonMapArray[i] = new JsonMap((LinkedTreeMap) jsonMaps.get(i));
                }
            }
        }
        return jsonMapArray;
    }

    /**
     * Returns the array of object keys.
     *
     * @param objectPath path to the json object.
     * @return array of keys.
     */
    public String[] getStringKeysByPath(String[] objectPath) {
        JsonMap objectParent = getJsonMapByPath(objectPath);

        // LinkedTreeMap keeps insertion order, so the keys come back in the order they appeared in
        // the JSON.
        return objectParent != null ? Arrays.copyOf(objectParent.linkedTreeMap.keySet().toArray(), objectParent.linkedTreeMap.keySet().toArray().length, String[].class) : new String[0];
    }

    public boolean isPathExist(@Nullable String[] path) {
        boolean result = false;
        JsonMap jsonMap;
        if (path != null && path.length >= 1) {
            String fieldKey = path[path.length - 1];
            if (path.length > 1) {
                jsonMap = getJsonMapByPath(Arrays.copyOf(path, path.length - 1));
            } else {
                jsonMap = this;
            }
            // This returns true even when the value is JSON null; isPathExistAndNotNull adds that
            // check.
            if (jsonMap != null && jsonMap.linkedTreeMap.containsKey(fieldKey) ) {
                return true;
            }
        }
        return result;
    }

    public boolean isPathExistAndNotNull(@Nullable String[] path) {
        boolean result = false;
        JsonMap jsonMap;
        if (path != null && path.length >= 1) {
            String fieldKey = path[path.length - 1];
            if (path.length > 1) {
                jsonMap = getJsonMapByPath(Arrays.copyOf(path, path.length - 1));
            } else {
                jsonMap = this;
            }
            if (jsonMap != null && jsonMap.linkedTreeMap.containsKey(fieldKey) && jsonMap.linkedTreeMap.get(fieldKey) != null) {
                return true;
            }
        }
        return result;
    }

    @Override
    public String toString () {
        // A map that is null serializes to "null".
        return new Gson().toJson(this.linkedTreeMap);
    }
}
