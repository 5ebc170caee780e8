/*
 * Gson deserializer that turns a paged list response into a PageResponse. It reparses the element
 * into a JsonMap and reads page_size, cursor and event_type from the top level. It then collects
 * the item objects found under _embedded followed by the configured path and converts each one
 * through the supplied item deserializer. Finally it reads the self, next and prev hrefs from
 * _links.
 */
package com.obrenor.clientcore.model;

import androidx.annotation.NonNull;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;
import com.obrenor.clientcore.utils.JsonMap;
import com.obrenor.utils.logger.Log;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class PageResponseDeserializer<DataType> implements JsonDeserializer<PageResponse<DataType>> {

    private static final String TAG = PageResponseDeserializer.class.getName();

    /**
     * Key path below _embedded that leads to the item array.
     */
    private final List<String> pathData;

    private final PageResponseBaseDeserializer<?> jsonDataDeserializer;

    /**
     * Passed as the type argument to the item deserializer for every entry.
     */
    private final Class dataTypeClass;

    public PageResponseDeserializer(@NonNull List<String> pathData, @NonNull PageResponseBaseDeserializer<?> jsonDataDeserializer, @NonNull Class dataTypeClass) {

        this.pathData = pathData;
        this.jsonDataDeserializer = jsonDataDeserializer;
        this.dataTypeClass = dataTypeClass;
    }

    @Override
    public PageResponse<DataType> deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {

        JsonMap jsonMap = null;
        try {
            // A syntax error makes the whole page deserialize to null instead of throwing.
            jsonMap = new JsonMap(json.toString());
        } catch (JsonSyntaxException e) {
            Log.d(TAG, "got bad syntax json " + json.toString());
            return null;
        }

        int pageSize = jsonMap.optInt("page_size");

        String cursor = jsonMap.optString("cursor");

        String filter = jsonMap.optString("event_type");


        // Builds the full path; for example pathData [conversations] gives _embedded,
        // conversations, so items are read from _embedded.conversations.
        List<String> dataToPathList = new ArrayList<>();

        dataToPathList.add("_embedded");
        dataToPathList.addAll(this.pathData);

        JsonMap[] eventJsons = jsonMap.getObjectsArrayFromPath(dataToPathList.toArray(new String[0]));

        Collection<DataType> dataTypeCollection = new ArrayList<>();

        for (JsonMap eventJson : eventJsons) {

            // Unchecked cast: a mismatch between the item deserializer and DataType is not caught
            // here and only surfaces as ClassCastException where items are used. Items keep the
            // array's order in the ArrayList.
            DataType dataType = (DataType) jsonDataDeserializer.deserialize(eventJson, this.dataTypeClass, context);

            dataTypeCollection.add(dataType);
        }

        JsonMap links = jsonMap.getJsonMapByPath("_links");

        // Each link is the href inside its named object, for example _links.next.href.
        String self = links.getStringByPath("self", "href");
        String next = links.getStringByPath("next", "href");
        String prev = links.getStringByPath("prev", "href");

        PageResponse.Links pageResponseLinks = new PageResponse.Links(self, next, prev);

        return new PageResponse<DataType>(pageSize, cursor, filter, dataTypeCollection, pageResponseLinks);
    }
}
