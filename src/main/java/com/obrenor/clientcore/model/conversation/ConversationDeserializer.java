/*
 * Converts one conversation JSON object into a Conversation, either from a JsonMap handed over by
 * PageResponseDeserializer or from a Gson JsonElement.
 */
package com.obrenor.clientcore.model.conversation;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.obrenor.clientcore.model.PageResponseBaseDeserializer;
import com.obrenor.clientcore.utils.JsonMap;

import java.io.IOException;
import java.lang.reflect.Type;

public class ConversationDeserializer implements PageResponseBaseDeserializer<Conversation> {

    private static final String TAG = ConversationDeserializer.class.getName();

    /**
     * Renders the map back to JSON text and parses it with a new default Gson, so the type and
     * context arguments are ignored; an IOException yields null after the stack trace is printed.
     */
    @Override
    public Conversation deserialize(JsonMap jsonMap, Type type, JsonDeserializationContext context) {

        try {
            return new Gson().getAdapter(Conversation.class).fromJson(jsonMap.toString());
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * Same approach as the JsonMap overload, with the same null result on IOException.
     */
    @Override
    public Conversation deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
            throws JsonParseException {

        try {
            // Serialize the element back to JSON text; a conversation is a JSON object, not a primitive
            return new Gson().getAdapter(Conversation.class).fromJson(json.toString());
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

}
