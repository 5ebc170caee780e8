package com.obrenor.clientcore.model;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.obrenor.clientcore.utils.JsonMap;

import java.lang.reflect.Type;

/**
 * Gson item deserializer that also accepts an already parsed JsonMap, which
 * PageResponseDeserializer uses to convert each embedded list entry.
 */
public interface PageResponseBaseDeserializer<T> extends JsonDeserializer<T> {
    T deserialize(JsonMap jsonMap, Type type, JsonDeserializationContext jsonDeserializationContext);
}
