/*
 * Builds a MemberSummary from a flat JSON object in which the user's fields sit beside the
 * member's own id and state. The JsonElement overload turns the element into text, parses it again
 * as a JsonMap and hands it to the JsonMap overload, which does the field mapping.
 */
package com.obrenor.clientcore.model.member;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.obrenor.clientcore.model.PageResponseBaseDeserializer;
import com.obrenor.clientcore.model.user.User;
import com.obrenor.clientcore.utils.JsonMap;

import java.lang.reflect.Type;

public class MemberSummaryDeserializer implements PageResponseBaseDeserializer<MemberSummary> {

    @Override
    public MemberSummary deserialize(JsonMap json, Type typeOfT, JsonDeserializationContext context) {
        try {

            String memberId = json.optString("id");
            String state = json.optString("state");
            String userUuid = json.optString("user_id");
            String userName = json.optString("name");
            String userDisplayName = json.optString("display_name");
            String imageUrl = json.optString("image_url");

            // The user is assembled from the top-level keys user_id, name, display_name and
            // image_url, not from a nested user object.
            User memberUser = new User(userUuid, userName, userDisplayName, imageUrl);

            return new MemberSummary(memberId, state, memberUser);
        } catch (Exception e) {
            // Any exception is printed and swallowed, so callers get null instead of a thrown
            // error and must check for it.
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public MemberSummary deserialize(JsonElement json, Type typeofT, JsonDeserializationContext context) throws JsonParseException {
        return this.deserialize(new JsonMap(json.toString()), typeofT, context);
    }
}
