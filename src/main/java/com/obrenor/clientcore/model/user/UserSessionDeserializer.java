/*
 * Turns JSON into a UserSession for a page-response parser, starting from either a Gson element or
 * a JsonMap. Both paths hand the text to a fresh Gson with no registered adapters, so fields are
 * mapped by reflection and this deserializer is not entered again. An IOException is printed and
 * returns null, so callers must handle a null session.
 */
package com.obrenor.clientcore.model.user;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.obrenor.clientcore.model.PageResponseBaseDeserializer;
import com.obrenor.clientcore.utils.JsonMap;

import java.io.IOException;
import java.lang.reflect.Type;

public class UserSessionDeserializer implements PageResponseBaseDeserializer<UserSession> {
    @Override
    public UserSession deserialize(JsonElement json,
                                   Type typeOfT,
                                   JsonDeserializationContext context) throws JsonParseException {
        try {
            // A JSON primitive holds the JSON text; any other element is serialized back to text.
            return new Gson().getAdapter(UserSession.class)
                    .fromJson(json.isJsonPrimitive() ? json.getAsString() : json.toString());
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public UserSession deserialize(JsonMap map,
                                   Type typeOfT,
                                   JsonDeserializationContext context) {
        try {
            // Relies on the map's toString producing JSON text that Gson can parse.
            return new Gson().getAdapter(UserSession.class).fromJson(map.toString());
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
