/*
 * Custom Gson deserializer that builds a Member from a raw JSON element by re-parsing it into a
 * JsonMap and pulling each field by key. The user comes from the nested _embedded.user path. It
 * ends in the Member constructor that takes a User, so this route never sets actionBy, eventId or
 * eventTimestamp. Any exception along the way, from parsing or from construction, is printed and
 * turned into a null result.
 */
package com.obrenor.clientcore.model.member;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.obrenor.clientcore.model.user.User;
import com.obrenor.clientcore.utils.JsonMap;

import java.lang.reflect.Type;
import java.util.HashMap;

public class MemberDeserializer implements JsonDeserializer<Member> {


    @Override
    public Member deserialize(final JsonElement json, final Type typeOfT, final JsonDeserializationContext context) throws JsonParseException {

        try {
            // Round-trips the element through its JSON text so that JsonMap can read it.
            final JsonMap jsonMap = new JsonMap(json.toString());
            String memberId = jsonMap.optString("id");

            String conversationId = jsonMap.optString("conversation_id");
            String state = jsonMap.optString("state");
            final MemberTimeStamp timestamp = jsonMap.getObject("timestamp", MemberTimeStamp.class);
            final Channel channel = jsonMap.getObject("channel", Channel.class);
            // An anonymous TypeToken subclass carries the generic HashMap<String, Initiator> type,
            // which a plain class literal cannot express.
            final HashMap<String, Initiator> initiator = (HashMap<String, Initiator>) jsonMap.getObject("initiator", new TypeToken<HashMap<String, Initiator>>() {}.getType());
            final Media media = jsonMap.getObject("media", Media.class);
            final User user = jsonMap.getObjectFromPath(new String[]{"_embedded", "user"}, User.class);
            return new Member(memberId, user, state, timestamp, conversationId, media, channel, initiator);

        } catch (Exception e)

        {
            e.printStackTrace();
            // Callers receive null here rather than a JsonParseException.
            return null;
        }
    }
}
