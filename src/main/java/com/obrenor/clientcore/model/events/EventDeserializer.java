/*
 * Turns one conversation event, given as JSON, into a typed Event object. Gson calls the
 * JsonElement overload of deserialize, which re-parses the element into a JsonMap and passes it to
 * the JsonMap overload. That overload reads the fields every event shares (cid, id, from,
 * timestamp, _embedded and type), sorts the colon-separated type string with getEventType, and
 * hands off to one create method per event kind. Each create method reads its own paths, mostly
 * under "body", and returns its own Event subclass. Types that are not recognised become a plain
 * Event marked UNKNOWN. The only instance field is the fallback conversation id given to the
 * constructor, so each call works on its own input.
 */
package com.obrenor.clientcore.model.events;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;
import com.obrenor.clientcore.model.PageResponseBaseDeserializer;
import com.obrenor.clientcore.model.enums.EChannelType;
import com.obrenor.clientcore.model.enums.EEventType;
import com.obrenor.clientcore.model.enums.EMediaState;
import com.obrenor.clientcore.model.enums.EMediaType;
import com.obrenor.clientcore.model.enums.EMemberState;
import com.obrenor.clientcore.model.enums.EMessageEventType;
import com.obrenor.clientcore.model.enums.EMessageState;
import com.obrenor.clientcore.model.enums.EMessageType;
import com.obrenor.clientcore.model.enums.ESipState;
import com.obrenor.clientcore.model.enums.ETypingState;
import com.obrenor.clientcore.model.events.image.Image;
import com.obrenor.clientcore.model.events.image.ImageRepresentation;
import com.obrenor.clientcore.model.events.message.Message;
import com.obrenor.clientcore.model.events.message.MessageLocation;
import com.obrenor.clientcore.model.events.message.MessageTemplateContent;
import com.obrenor.clientcore.model.events.message.MessageTemplateWhatsapp;
import com.obrenor.clientcore.model.member.Channel;
import com.obrenor.clientcore.model.member.Direction;
import com.obrenor.clientcore.model.member.Initiator;
import com.obrenor.clientcore.model.member.Leg;
import com.obrenor.clientcore.model.member.MemberForMessageStateBundle;
import com.obrenor.clientcore.model.member.MemberTimeStamp;
import com.obrenor.clientcore.model.user.User;
import com.obrenor.clientcore.utils.JsonMap;
import com.obrenor.utils.logger.Log;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Gson-facing deserializer whose JsonMap overload does all of the parsing work. Every private
 * helper reads from the JsonMap it is passed and keeps no state between calls.
 */
public class EventDeserializer implements PageResponseBaseDeserializer<Event> {
    /**
     * Log tag passed to every Log call in this class.
     */
    private static final String TAG = "com.obrenor.clientcore.model.events.EventDeserializer";
    /**
     * Key of the top-level object that is read into EventEmbeddedInfo for every event kind.
     */
    private static final String EVENT_EMBEDDED_INFO = "_embedded";
    private static final String TYPE = "type";
    private static final String STATUSHISTORY = "statusHistory";
    private static final String FROM = "from";
    private static final String TO = "to";
    private static final String SEEN_BY = "seen_by";
    private static final String SUBMITTED_TO = "submitted_to";
    private static final String DELIVERED_TO = "delivered_to";
    private static final String REJECTED_BY = "rejected_by";
    private static final String UNDELIVERABLE_TO = "undeliverable_to";
    private static final String EXTENSION = "extension";
    private static final String TEXT = "text";
    private static final String THUMBNAIL = "thumbnail";
    private static final String MEDIUM = "medium";
    private static final String ORIGINAL = "original";
    private static final String INITIATOR = "initiator";
    private static final String DELETED = "deleted";
    private static final String INVITED_BY = "invited_by";
    private static final String JOINED = "joined";
    private static final String LEFT = "left";
    private static final String INVITED = "invited";
    private static final String MEMBER_ID = "member_id";
    private static final String ID = "id";
    private static final String AUDIO_SETTINGS = "audio_settings";
    private static final String KNOCKING_ID = "knocking_id";
    private static final String CHANNEL = "channel";
    private static final String CID = "cid";
    private static final String USER = "user";
    private static final String NAME = "name";
    private static final String IMAGE_URL = "image_url";
    private static final String EARMUFFED = "earmuffed";
    private static final String MUTED = "muted";
    private static final String STATE = "state";
    private static final String NUMBER = "number";
    private static final String APPLICATION_ID = "application_id";
    private static final String MEDIA = "media";
    private static final String DIGIT = "digit";
    private static final String DURATION = "duration";
    private static final String STATUS = "status";
    private static final String LEG_ID = "leg_id";
    private static final String CLIENT_REF = "client_ref";
    private static final String IMAGE_REPRESENTATION = "representations";
    private static final String BODY = "body";
    private static final String TIMESTAMP = "timestamp";
    private static final String VIDEO = "video";
    private static final String AUDIO = "audio";
    private static final String DISPLAY_NAME = "display_name";
    private static final String EVENT_ID = "event_id";
    private static final String USER_ID = "user_id";
    /**
     * Uses the same key as USER_ID but is only read under initiator.<state> in createMemberEvent,
     * not at the event's top level.
     */
    private static final String INITIATOR_USER_ID = "user_id";
    private static final String URI = "uri";
    private static final String URL = "url";
    private static final String SIZE = "size";
    /**
     * Conversation id from the constructor, used when the event JSON has no "cid".
     */
    private final String conversationId;

    /**
     * Builds the MessageEvent for text, image, message, delete and receipt types. The kind comes
     * from the segment before the first colon and the state from the segment after it. For example
     * "text:seen" gives TEXT and SEEN, "image" gives IMAGE and CREATED, and "event:delete" gives
     * GENERAL and DELETED.
     */
    private MessageEvent createMessageEvent(Integer sequenceId, String fromMemberId, String conversationId,
                                            String timestamp, EventEmbeddedInfo eventEmbeddedInfo, String typeState,
                                            JsonMap json) {
        Log.d(TAG, "createMessageEvent(): sequenceId:" + sequenceId + " conversationId:" + conversationId
                + " fromMemberId:" + fromMemberId + "timestamp:" + timestamp + " typeState:" + typeState);
        EMessageType eMessageType = getMessageType(typeState);
        if(eMessageType == null){
            Log.d(TAG, "createMessageEvent Unknown messageType sequenceId:" + sequenceId
                    + " fromMemberId:" + fromMemberId + " conversationId:" + conversationId
                    + " timestamp:" + timestamp);
            return null;
        }
        EMessageState eMessageState = getMessageState(typeState);
        ImageRepresentation imageRepresentation = null;
        Message message = null;
        // Read from body.text for every message kind, not only for text messages.
        String messageLocation = json.getStringByPath(new String[]{BODY, TEXT});
        // Takes body.event_id, or -1 when body has no event_id.
        int originalEventId = json.getIntFromPath(new String[]{BODY}, EVENT_ID, -1);
        // Only IMAGE builds an image representation and only MESSAGE builds a Message. All other
        // kinds pass null for both.
        if (eMessageType == EMessageType.IMAGE)
            imageRepresentation = createImageRepresentation(json);
        if (eMessageType == EMessageType.MESSAGE)
            message = createMessage(json);

        // Maps each receipt state to the members recorded under it. It is filled only when the
        // top-level "state" object is present, so an event without receipts gets an empty map.
        ConcurrentHashMap<EMessageState, List<MemberForMessageStateBundle>> members = new ConcurrentHashMap<>();
        if (json.isPathExistAndNotNull(new String[]{STATE})) {
            members.put(EMessageState.DELIVERED, getMembersForState(json, EMessageState.DELIVERED));
            members.put(EMessageState.SEEN, getMembersForState(json, EMessageState.SEEN));
            members.put(EMessageState.SUBMITTED, getMembersForState(json, EMessageState.SUBMITTED));
            members.put(EMessageState.REJECTED, getMembersForState(json, EMessageState.REJECTED));
            members.put(EMessageState.UNDELIVERABLE, getMembersForState(json, EMessageState.UNDELIVERABLE));
        }
        // A DELETED entry with an empty list is added when body.timestamp.deleted is present. The
        // presence of the key, not its contents, records the deletion.
        if (json.isPathExistAndNotNull(new String[]{BODY, TIMESTAMP, DELETED}))
            members.put(EMessageState.DELETED, new ArrayList<>());
        return new MessageEvent(sequenceId, fromMemberId, conversationId, timestamp, eventEmbeddedInfo,
                originalEventId, eMessageState, eMessageType, messageLocation, imageRepresentation, message, members);
    }

    /**
     * Takes the segment after the first colon, so "text:seen" gives "seen" and "message:delivered"
     * gives "delivered". A type with no colon, such as "text", gives "" and maps to CREATED.
     */
    private EMessageState getMessageState(@NonNull String type) {
        Log.d(TAG, "getMessageState():" + type);
        String state = (type.contains(":")) ? type.split(":")[1] : "";
        switch (state) {
            case "submitted":
                return EMessageState.SUBMITTED;
            case "delivered":
                return EMessageState.DELIVERED;
            case "rejected":
                return EMessageState.REJECTED;
            case "undeliverable":
                return EMessageState.UNDELIVERABLE;
            case "seen":
                return EMessageState.SEEN;
            case "delete":
                return EMessageState.DELETED;
            case "":
                return EMessageState.CREATED;
            default:
                Log.d(TAG, "Unknown state for event state:" + state);
                return EMessageState.UNKNOWN;
        }
    }

    /**
     * Uses the second colon segment, so "member:joined" gives JOINED. Any second segment other
     * than invited, left or joined gives UNKNOWN, and createMemberEvent then reads no initiator
     * member id for it.
     */
    private EMemberState getMemberState(@NonNull String type) {
        Log.d(TAG, "getMemberState():" + type);
        String state = (type.contains(":")) ? type.split(":")[1] : "";
        switch (state) {
            case "invited":
                return EMemberState.INVITED;
            case "left":
                return EMemberState.LEFT;
            case "joined":
                return EMemberState.JOINED;
            default:
                Log.d(TAG, "Unknown state for message state:" + state);
                return EMemberState.UNKNOWN;
        }
    }

    /**
     * Uses only the first colon segment, so "text:seen" is TEXT and "event:delete" is GENERAL.
     * Names that are not recognised give UNKNOWN instead of null.
     */
    private EMessageType getMessageType(@NonNull String type) {
        Log.d(TAG, "getMessageType():" + type);
        String messageType = type.split(":")[0];
        switch (messageType) {
            case "text":
                return EMessageType.TEXT;
            case "event":
                return EMessageType.GENERAL;
            case "image":
                return EMessageType.IMAGE;
            case "message":
                return EMessageType.MESSAGE;
            default:
                Log.d(TAG, "Unknown type for message type:" + type);
                return EMessageType.UNKNOWN;
        }
    }

    /**
     * Picks the family from the first colon segment and refines it with the second. Examples:
     * "audio:dtmf" gives DTMF, "member:joined" gives MEMBER, "text:typing:on" gives TYPING, a bare
     * "text" gives MESSAGE, "message:seen" gives MESSAGE, "event:delete" gives MESSAGE, "leg:…"
     * gives LEG_STATUS_UPDATE and "rtc:…" gives RTC.
     */
    private EEventType getEventType(@Nullable String type) {
        Log.d(TAG, "getEventType():" + type);
        // The type is null when the JSON has neither "type" nor "event_type".
        if (type == null) {
            Log.w(TAG, "getEventType null type");
            return EEventType.UNKNOWN;
        }
        String[] arrayByDots = type.split(":");
        switch (arrayByDots[0]) {
            case "audio":
                if (arrayByDots[1].equals("dtmf")) {
                    return EEventType.DTMF;
                }
                return EEventType.UNKNOWN;
            case "member":
                // "member:media" is a media change and "member:message:*" is a message status.
                // Every other "member:*" type, such as joined, left or invited, is a membership event.
                if (arrayByDots[1].equals("media")) {
                    return EEventType.MEDIA;
                }
                if (arrayByDots[1].equals("message")) {
                    return EEventType.MEMBER_MESSAGE_STATUS;
                }
                return EEventType.MEMBER;
            case "sip":
                return EEventType.SIP;
            case "leg":
                return EEventType.LEG_STATUS_UPDATE;
            case "message":
            case "text":
                // A bare "text" or "message" is a new message. With a suffix, the suffix decides
                // between a receipt, a typing event and UNKNOWN.
                return (arrayByDots.length > 1) ? getEventTypeInTextOrMessage(arrayByDots[1]) : EEventType.MESSAGE;
            case "event":
                // Among "event:*" types, only "event:delete" (matched case-insensitively) is
                // routed to message handling.
                if (arrayByDots.length > 1 && arrayByDots[1].equalsIgnoreCase("delete")) {
                    return EEventType.MESSAGE;
                }
                Log.w(TAG, "getEventType unknown type:" + type);
                return EEventType.UNKNOWN;
            case "image":
                return EEventType.MESSAGE;
            case "custom":
                return EEventType.CUSTOM;
            case "rtc":
                return EEventType.RTC;
            default:
                Log.w(TAG, "getEventType unknown type:" + type);
                return EEventType.UNKNOWN;
        }
    }

    /**
     * Receipt suffixes map to MESSAGE, so createMessageEvent handles them and getMessageState sets
     * the matching state. "typing" maps to TYPING. Any other suffix, for example "message:foo",
     * gives UNKNOWN.
     */
    private EEventType getEventTypeInTextOrMessage(@NonNull String currentType) {
        Log.d(TAG, "getEventTypeInTextOrMessage():" + currentType);
        switch (currentType) {
            case "seen":
            case "delivered":
            case "submitted":
            case "rejected":
            case "undeliverable":
                return EEventType.MESSAGE;
            case "typing":
                return EEventType.TYPING;
            default:
                Log.w(TAG, "getEventTypeInTextOrMessage unknown type:" + currentType);
                return EEventType.UNKNOWN;
        }
    }

    /**
     * Returns false when the path is missing or null. Otherwise the value is read as a string and
     * passed to Boolean.parseBoolean, so only "true" in any letter case gives true.
     */
    private boolean getBooleanFromPath(JsonMap json, @NonNull String[] path) {
        Log.d(TAG, "getBooleanFromPath():" + json + " path:" + Arrays.toString(path));
        boolean isValue = false;
        if (json.isPathExistAndNotNull(path)) {
            String val = json.getStringByPath(path);
            isValue = Boolean.parseBoolean(val);
        }
        return isValue;
    }

    /**
     * Finds the sub-object of "state" that belongs to the given receipt state. Its keys are member
     * ids and its values are each member's entry. For example {state:{seen_by:{m1:"t1"}}} gives a
     * single bundle (m1, "t1") for SEEN.
     */
    private List<MemberForMessageStateBundle> getMembersForState(@NonNull JsonMap json,
                                                                 @NonNull EMessageState messageState) {
        Log.d(TAG, "EventDeserializer:getMembersForState() messageState:" + messageState);
        String[] filedPath;
        switch (messageState) {
            case DELIVERED:
                filedPath = new String[]{STATE, DELIVERED_TO};
                break;
            case SEEN:
                filedPath = new String[]{STATE, SEEN_BY};
                break;
            case SUBMITTED:
                filedPath = new String[]{STATE, SUBMITTED_TO};
                break;
            case REJECTED:
                filedPath = new String[]{STATE, REJECTED_BY};
                break;
            case UNDELIVERABLE:
                filedPath = new String[]{STATE, UNDELIVERABLE_TO};
                break;
            default:
                filedPath = new String[]{};
                break;
        }
        String[] memberIds = json.getStringKeysByPath(filedPath);
        List<MemberForMessageStateBundle> membersList = new ArrayList<>();
        // The path is one slot longer than filedPath, and that last slot is overwritten with each
        // member id in turn. For example {state, seen_by, null} becomes {state, seen_by, "m1"}
        // before m1's value is read.
        String[] path = Arrays.copyOf(filedPath, filedPath.length + 1);
        for (String id : memberIds) {
            path[path.length - 1] = id;
            String state = json.getStringByPath(path);
            membersList.add(new MemberForMessageStateBundle(id, state));
        }
        return membersList;
    }

    /**
     * Returns null when body.timestamp is absent. Missing joined, left or invited keys default to
     * "".
     */
    private MemberTimeStamp createMemberTimeStamp(@Nullable JsonMap json) {
        Log.d(TAG, "createMemberTimeStamp() ");
        MemberTimeStamp memberTimeStamp = null;
        if (json != null)
            memberTimeStamp = new MemberTimeStamp(json.optString(JOINED, ""),
                    json.optString(LEFT, ""), json.optString(INVITED, ""));
        return memberTimeStamp;
    }

    /**
     * Reads id, url, size and type under the given key (for example "original") of the
     * representations object. Each value defaults to "" when missing.
     */
    private Image createImage(@NonNull JsonMap json, @NonNull String path) {
        Log.d(TAG, "createImage() name:" + path);
        String id = json.getStringByPath(new String[]{path, ID}, "");
        String url = json.getStringByPath(new String[]{path, URL}, "");
        String size = json.getStringByPath(new String[]{path, SIZE}, "");
        String type = json.getStringByPath(new String[]{path, TYPE}, "");

        Image image = new Image(url, id, type, size);
        return image;
    }

    /**
     * Builds the original, medium and thumbnail images from body.representations. When that object
     * is absent it logs a warning and returns null, and the MessageEvent then carries no image.
     */
    private ImageRepresentation createImageRepresentation(@NonNull JsonMap json) {
        Log.d(TAG, "createImageRepresentation()");
        ImageRepresentation imageRepresentation = null;
        if (json.isPathExistAndNotNull(new String[]{BODY, IMAGE_REPRESENTATION})) {
            JsonMap jsonMap = json.getJsonMapByPath(new String[]{BODY, IMAGE_REPRESENTATION});
            String id = jsonMap.getStringByPath(new String[]{ID}, "");
            Image original = createImage(jsonMap, ORIGINAL);
            Image medium = createImage(jsonMap, MEDIUM);
            Image thumbnail = createImage(jsonMap, THUMBNAIL);
            imageRepresentation = new ImageRepresentation(id, original, medium, thumbnail);
        }
        else {
            Log.w(TAG, "failed on createImageRepresentation json is empty:" + json);
        }
        return imageRepresentation;
    }

    /**
     * Returns null when body.user is absent. The user id is taken from "user_id" and falls back to
     * "id".
     */
    private User createUser(@Nullable JsonMap json) {
        Log.d(TAG, "createUser() ");
        User user = null;
        if (json != null) {
            String userId = json.optString(USER_ID, json.optString(ID));
            String userName = json.optString(NAME);
            String userDisplayName = json.optString(DISPLAY_NAME);
            String userImageUrl = json.optString(IMAGE_URL);
            user = new User(userId, userName, userDisplayName, userImageUrl);
        }
        return user;
    }

    private String getChannelData(JsonMap json, EChannelType channelType) {
        switch (channelType) {
            case VBC:
                return json.getStringByPath(new String[]{BODY, CHANNEL, FROM, EXTENSION});
            case PHONE:
            case SMS:
            case MMS:
            case WHATSAPP:
                return json.getStringByPath(new String[]{BODY, CHANNEL, FROM, NUMBER});
            case APP:
                return json.getStringByPath(new String[]{BODY, CHANNEL, FROM, USER});
            case SIP:
            case WEBSOCKET:
                return json.getStringByPath(new String[]{BODY, CHANNEL, FROM, URI});
            case VIBER:
                return ((json.getStringByPath(new String[]{BODY, CHANNEL, FROM, NUMBER})) != null)
                        ? json.getStringByPath(new String[]{BODY, CHANNEL, FROM, NUMBER})
                        : json.getStringByPath(new String[]{BODY, CHANNEL, FROM, ID});
            case MESSENGER:
                return json.getStringByPath(new String[]{BODY, CHANNEL, FROM, ID});

        }
        return null;
    }

    /**
     * Builds one end of a channel from its from or to object and returns null when that object is
     * absent. All fields are read as strings straight from the object.
     */
    private Direction getDirection(String chanelType, JsonMap json) {
        if (json == null)
            return null;

        // For sms, mms, whatsapp, viber and messenger channels, the channel's own type overrides
        // the endpoint's "type". For example a "whatsapp" channel whose from says "phone" gets the
        // type "whatsapp".
        String type = (Arrays.asList("sms", "mms", "whatsapp", "viber", "messenger").contains(chanelType))
                ? chanelType : json.getStringByPath(new String[]{TYPE});

        String user = json.getStringByPath(new String[]{USER});
        String number = json.getStringByPath(new String[]{NUMBER});
        String id = json.getStringByPath(new String[]{ID});
        String extension = json.getStringByPath(new String[]{EXTENSION});
        String uri = json.getStringByPath(new String[]{URI});
        return new Direction(type, user, number, id, uri, extension);
    }

    /**
     * Turns each legs entry into a Leg built from its leg_id and status. A null array gives an
     * empty array, so Channel always receives a non-null legs array.
     */
    private Leg[] getLegs(JsonMap[] jsonArray) {
        if (jsonArray == null) {
            return new Leg[]{};
        }
        Leg[] legs = new Leg[jsonArray.length];
        for (int i = 0; i < jsonArray.length; i++) {
            String status = jsonArray[i].getStringByPath(new String[]{STATUS});
            String legId = jsonArray[i].getStringByPath(new String[]{LEG_ID});
            legs[i] = new Leg(legId, status);
        }
        return legs;
    }

    /**
     * Builds a MemberEvent for joined, left, invited and other member:* types. It takes no sender
     * argument because the member id is found in the body.
     */
    private MemberEvent createMemberEvent(Integer sequenceId, String conversationId, String timestamp,
                                          EventEmbeddedInfo eventEmbeddedInfo, String typeState, JsonMap json) {
        Log.d(TAG, "createMemberEvent(): sequenceId:" + sequenceId + " conversationId:" + conversationId
                + " timestamp:" + timestamp + " typeState:" + typeState);
        EMemberState eMemberState = getMemberState(typeState);
        String invitedBy = json.getStringByPath(new String[]{BODY, INVITED_BY});
        String fromMemberId = json.getStringByPath(new String[]{BODY, MEMBER_ID});
        // Uses body.member_id first and falls back to the top-level "from".
        String memberId = (fromMemberId == null) ? json.getStringByPath(new String[]{FROM}) : fromMemberId;
        String stateByState = null;
        String clientRef = json.getStringByPath(new String[]{CLIENT_REF});
        JsonMap userJson = json.getJsonMapByPath(new String[]{BODY, USER});
        User user = createUser(userJson);
        JsonMap memberTimeStampJson = json.getJsonMapByPath(new String[]{BODY, TIMESTAMP});
        MemberTimeStamp memberTimeStamp = createMemberTimeStamp(memberTimeStampJson);
        // Starts as the enum's string form, which covers states other than the three handled
        // below. For INVITED, LEFT and JOINED it is replaced by the lowercase key used in the
        // JSON, so that initiator.<topState> matches.
        String topState = String.valueOf(eMemberState);
        // For the three known states, stateByState is the member id under
        // body.initiator.<state>.member_id, for example body.initiator.joined.member_id. For other
        // states it stays null.
        switch (eMemberState) {
            case INVITED:
                String invitedKey = "invited";
                topState = invitedKey;
                stateByState = json.getStringByPath(new String[]{BODY, INITIATOR, invitedKey, MEMBER_ID});
                break;
            case LEFT:
                String leftKey = "left";
                topState = leftKey;
                stateByState = json.getStringByPath(new String[]{BODY, INITIATOR, leftKey, MEMBER_ID});
                break;
            case JOINED:
                String joinedKey = "joined";
                topState = joinedKey;
                stateByState = json.getStringByPath(new String[]{BODY, INITIATOR, joinedKey, MEMBER_ID});
                break;
        }

        // A missing body.channel is not an error: getChannel then returns an APP channel with
        // empty ends.
        JsonMap jsonChannel = json.getJsonMapByPath(new String[]{BODY, CHANNEL});
        Channel channel = getChannel(jsonChannel);
        // Each of the three audio flags is false unless its value under body.media.audio_settings
        // parses as "true".
        boolean enabled = getBooleanFromPath(json, new String[]{BODY, MEDIA, AUDIO_SETTINGS, "enabled"});
        boolean muted = getBooleanFromPath(json, new String[]{BODY, MEDIA, AUDIO_SETTINGS, MUTED});
        boolean earmuffed = getBooleanFromPath(json, new String[]{BODY, MEDIA, AUDIO_SETTINGS, EARMUFFED});
        // These initiator fields come from the top-level initiator.<topState>, not from
        // body.initiator. For "member:joined" they come from initiator.joined. A missing isSystem
        // parses as false.
        boolean isSystem = Boolean.parseBoolean(json.getStringByPath(new String[]{INITIATOR, topState, "isSystem"}));
        String initiatorUserId = json.getStringByPath(new String[]{INITIATOR, topState, INITIATOR_USER_ID});
        String initiatorMemberId = json.getStringByPath(new String[]{INITIATOR, topState, MEMBER_ID});
        Initiator initiator = new Initiator(isSystem, initiatorMemberId, initiatorUserId);
        return new MemberEvent(sequenceId, stateByState, conversationId, timestamp, eventEmbeddedInfo,
                memberId, eMemberState.getId(), invitedBy, user, memberTimeStamp, channel,
                enabled, muted, earmuffed, initiator, clientRef);
    }

    /**
     * Builds the Channel from the channel object's type, its from and to ends, knocking_id and
     * legs array.
     */
    private Channel getChannel(JsonMap json) {
        // Without a channel object the default is an APP channel with no ends, knocking id or
        // legs.
        if (json == null)
            return new Channel(EChannelType.APP.toString(), null, null, null
                    , null);
        String type = json.getStringByPath(new String[]{TYPE});
        JsonMap jsonTo = json.getJsonMapByPath(new String[]{FROM});
        // Both ends are built with the channel type, so the messaging-type override in
        // getDirection applies to from and to alike.
        Direction from = getDirection(type, jsonTo);
        jsonTo = json.getJsonMapByPath(new String[]{TO});
        Direction to = getDirection(type, jsonTo);
        String knockingId = json.getStringByPath(new String[]{KNOCKING_ID});
        // Missing legs become an empty array through getLegs.
        JsonMap[] legsArray = json.getObjectsArrayFromPath(new String[]{"legs"});
        Leg[] legs = getLegs(legsArray);
        return new Channel(type, from, to, knockingId, legs);
    }

    /**
     * Builds a MediaEvent whose media type and state come from body.audio or body.video, plus the
     * muted and earmuffed audio flags.
     */
    private MediaEvent createMediaEvent(Integer sequenceId, String fromMemberId, String conversationId, String timestamp
            , EventEmbeddedInfo eventEmbeddedInfo, String typeState, JsonMap json) {
        Log.d(TAG, "createMediaEvent(): sequenceId:" + sequenceId + " conversationId:" + conversationId
                + " fromMemberId:" + fromMemberId + "timestamp:" + timestamp + " typeState:" + typeState);
        EMediaState state = getMediaState(json);
        EMediaType type = getMediaType(json);
        boolean muted = getBooleanFromPath(json, new String[]{BODY, MEDIA, AUDIO_SETTINGS, MUTED});
        boolean earmuffed = getBooleanFromPath(json, new String[]{BODY, MEDIA, AUDIO_SETTINGS, EARMUFFED});
        return new MediaEvent(sequenceId, fromMemberId, conversationId, timestamp, eventEmbeddedInfo, type, state,
                muted, earmuffed);
    }

    /**
     * Checks audio before video, so a body with both reports the audio state. With neither it
     * returns MEDIA_STATE_UNKNOWN.
     */
    private EMediaState getMediaState(JsonMap json) {
        Log.d(TAG, "getMediaState():" + json);
        if (json.isPathExistAndNotNull(new String[]{BODY, AUDIO})) {
            return EMediaState.getState(json.getStringByPath(new String[]{BODY, AUDIO}));
        }
        if (json.isPathExistAndNotNull(new String[]{BODY, VIDEO}))
            return EMediaState.getState(json.getStringByPath(new String[]{BODY, VIDEO}));
        return EMediaState.MEDIA_STATE_UNKNOWN;
    }

    /**
     * Uses the same audio-first order as getMediaState, so the type and state always come from the
     * same key.
     */
    private EMediaType getMediaType(JsonMap json) {
        Log.d(TAG, "getMediaType():" + json);
        if (json.isPathExistAndNotNull(new String[]{BODY, AUDIO})) {
            return EMediaType.AUDIO;
        }
        if (json.isPathExistAndNotNull(new String[]{BODY, VIDEO}))
            return EMediaType.VIDEO;
        return EMediaType.NONE;
    }

    /**
     * Builds a TypingEvent whose state comes only from the type string. The JSON body is not read.
     */
    private TypingEvent createTypingEvent(@NonNull Integer sequenceId, @NonNull String fromMemberId, @NonNull String conversationId,
                                          @NonNull String timestamp, @NonNull EventEmbeddedInfo eventEmbeddedInfo,
                                          @NonNull String typeState, @NonNull JsonMap json) {
        Log.d(TAG, "createTypingEvent(): sequenceId:" + sequenceId + " conversationId:" + conversationId
                + " fromMemberId:" + fromMemberId + "timestamp:" + timestamp + " typeState:" + typeState);
        ETypingState eTypingState = getTypingState(typeState);
        return new TypingEvent(sequenceId, fromMemberId, conversationId, timestamp, eventEmbeddedInfo, eTypingState);
    }

    private ETypingState getTypingState(@NonNull String type) {
        Log.d(TAG, "getTypingState():" + type);
        String[] arrayByColon = type.split(":");
        // the typing state is the third segment, e.g. "text:typing:on"
        String state = (arrayByColon.length > 2) ? arrayByColon[2] : "";
        return ETypingState.getState(state);
    }

    /**
     * Builds a DTMFEvent from body.digit and body.duration. The duration goes through
     * Integer.parseInt, so it must be a decimal integer string, or NumberFormatException
     * propagates to the caller.
     */
    private DTMFEvent createDTMFEvent(Integer sequenceId, String fromMemberId, String conversationId, String timestamp,
                                      EventEmbeddedInfo eventEmbeddedInfo, String typeState, JsonMap json) {
        Log.d(TAG, "EventDeserializer:createDTMFEvent(): sequenceId:" + sequenceId + " conversationId:" + conversationId
                + " fromMemberId:" + fromMemberId + "timestamp:" + timestamp + " typeState:" + typeState);

        String digit = json.getStringByPath(new String[]{BODY, DIGIT});
        String durationStr = json.getStringByPath(new String[]{BODY, DURATION});
        int duration = Integer.parseInt(durationStr);
        return new DTMFEvent(sequenceId, fromMemberId, conversationId, timestamp, eventEmbeddedInfo, digit, duration);
    }

    /**
     * Reads application_id from the top level and the channel type, channel id and target number
     * from body.channel. The channel type string is mapped through EChannelType.getState.
     */
    private SipEvent createSipEvent(Integer sequenceId, String fromMemberId, String conversationId,
                                    String timestamp, EventEmbeddedInfo eventEmbeddedInfo, String typeState,
                                    JsonMap json) {
        Log.d(TAG, "createSipEvent(): sequenceId:" + sequenceId + " conversationId:" + conversationId
                + " fromMemberId:" + fromMemberId + "timestamp:" + timestamp + " typeState:" + typeState);
        String applicationId = json.optString(APPLICATION_ID);
        String channelType = json.getStringByPath(new String[]{BODY, CHANNEL, TYPE});
        String channelId = json.getStringByPath(new String[]{BODY, CHANNEL, ID});
        String toNumber = json.getStringByPath(new String[]{BODY, CHANNEL, TO, NUMBER});
        EChannelType channel = EChannelType.getState(channelType);
        ESipState sipState = getSipState(typeState);
        return new SipEvent(sequenceId, fromMemberId, conversationId, timestamp, eventEmbeddedInfo, sipState,
                applicationId, toNumber, channel, channelId);
    }

    /**
     * Uses the second colon segment, so "sip:ringing" is looked up as "ringing". A type without a
     * colon gives UNKNOWN without a lookup.
     */
    private ESipState getSipState(String typeState) {
        String sipStateString;
        String[] arrayByColon = typeState.split(":");
        if (arrayByColon.length > 1)
            sipStateString = arrayByColon[1];
        else
            return ESipState.UNKNOWN;
        return ESipState.getState(sipStateString);
    }

    /**
     * Builds a LegStatusEvent with one Leg per body.statusHistory entry. Every Leg shares
     * body.leg_id and carries its own entry's status.
     */
    private LegStatusEvent createLegStatusEvent(Integer sequenceId, String fromMemberId, String conversationId,
                                                String timestamp, EventEmbeddedInfo eventEmbeddedInfo,
                                                String typeState, JsonMap json) {
        Log.d(TAG, "EventDeserializer:createLegStatusEvent(): sequenceId:" + sequenceId + " conversationId:" + conversationId
                + " fromMemberId:" + fromMemberId + "timestamp:" + timestamp + " eventEmbeddedInfo:" + eventEmbeddedInfo +
                " typeState:" + typeState);
        String legId = json.getStringByPath(new String[]{BODY, LEG_ID});
        JsonMap[] statusHistoryArray = json.getObjectsArrayFromPath(new String[]{BODY, STATUSHISTORY});
        Leg[] legs = new Leg[statusHistoryArray.length];
        String newConversationId = conversationId;
        String newFromMemberId = fromMemberId;
        // Each entry overwrites the conversation and member ids, so the event carries the values
        // of the last entry. With an empty history the ids passed in are kept.
        for (int i = 0; i < statusHistoryArray.length; i++) {
            JsonMap statusHistory = statusHistoryArray[i];
            newConversationId = statusHistory.optString("conversation_id", null);
            newFromMemberId = statusHistory.optString(MEMBER_ID, null);
            String status = statusHistory.optString(STATUS, null);
            legs[i] = new Leg(legId, status);
        }

        return new LegStatusEvent(sequenceId, newFromMemberId, newConversationId, timestamp, eventEmbeddedInfo, legs);
    }


    /**
     * Builds a CustomEvent whose name is the type with its first segment removed, and whose body
     * is a string map parsed from "body".
     */
    private CustomEvent createCustomEvent(Integer sequenceId, String fromMemberId, String conversationId, String timestamp,
                                          EventEmbeddedInfo eventEmbeddedInfo, JsonMap json) {
        String state = json.getStringByPath(new String[]{TYPE});
        // The type keeps everything after the first colon, so "custom:my:event" gives "my:event".
        // With no colon, indexOf returns -1, so the whole string is kept. A missing type gives "".
        String type = (String) (state != null ? state.subSequence(state.indexOf(":") + 1, state.length()) : "");
        String bodyString = json.optString(BODY, "");
        // Gson parses the body text into a raw HashMap.
        HashMap<String, String> bodyHashMap = new Gson().fromJson(bodyString, HashMap.class);
        return new CustomEvent(sequenceId, fromMemberId, conversationId, timestamp, eventEmbeddedInfo, type, bodyHashMap);
    }

    /**
     * Builds a MemberMessageStatusEvent from the status fields in body. It also passes the whole
     * body and its error object as maps.
     */
    private MemberMessageStatusEvent createMemberMessageStatusEvent(Integer sequenceId, String fromMemberId, String conversationId,
                                                            String timestamp, EventEmbeddedInfo eventEmbeddedInfo,
                                                            String typeState, JsonMap json) {
        Log.d(TAG, "EventDeserializer:createMemberMessageStatusEvent(): sequenceId:" + sequenceId + " conversationId:" + conversationId
                + " fromMemberId:" + fromMemberId + "timestamp:" + timestamp + " eventEmbeddedInfo:" + eventEmbeddedInfo +
                " typeState:" + typeState);

        // Uses -1 when body has no original_event_id.
        int originalEventId = json.getIntFromPath(new String[]{BODY}, "original_event_id", -1);
        String channelType = json.getStringByPath(new String[]{BODY, "channel_type"});
        String from = json.getStringByPath(new String[]{BODY, "from"});
        String to = json.getStringByPath(new String[]{BODY, "to"});
        String message_uuid = json.getStringByPath(new String[]{BODY, "message_uuid"});
        // Passes both the whole body and body.error as maps, so fields not read above stay
        // available.
        HashMap<String, Object> bodyHashMap = (HashMap<String, Object>) json.getObjectFromPath(new String[]{BODY}, HashMap.class);
        HashMap<String, Object> errorObjectHashMap = (HashMap<String, Object>) json.getObjectFromPath(new String[]{BODY, "error"}, HashMap.class);

        return new MemberMessageStatusEvent(sequenceId, fromMemberId, conversationId, timestamp, eventEmbeddedInfo,
                originalEventId, channelType, from, to, bodyHashMap, message_uuid, errorObjectHashMap);
    }

    /**
     * Builds the Message for "message" events from body.message_type. Each content kind sets its
     * own typed field and copies the raw object into thisMessage under the same key.
     */
    private Message createMessage(@NonNull JsonMap event) {
        Log.d(TAG, "createMessage()");
        MessageLocation messageLocation = null;
        String messageType = event.getStringByPath(new String[]{BODY, "message_type"});

        String type = event.optString(TYPE);

        EMessageEventType messageEventType;

        String text = null;
        String imageUrl = null;
        String vcardUrl = null;
        String audioUrl = null;
        String videoUrl = null;
        String fileUrl = null;
        MessageTemplateContent templateUrl = null;
        MessageTemplateWhatsapp whatsappUrl = null;
        HashMap<String, Object> custom = null;
        HashMap<String, Object> thisMessage = new HashMap<>();

        // With no message_type the event is a receipt: "message:delivered" and "message:seen" are
        // told apart by the full type, and anything else is UNKNOWN.
        if (messageType == null) {
            if (type.equals("message:delivered")) {
                messageEventType = EMessageEventType.TEXT_DELIVERED;
            } else if (type.equals("message:seen")) {
                messageEventType = EMessageEventType.TEXT_SEEN;
            } else {
                messageEventType = EMessageEventType.UNKNOWN;
            }
        } else {
            switch (messageType) {
                case "text":
                    messageEventType = EMessageEventType.TEXT;
                    text = event.getStringByPath(new String[]{BODY, "text"});
                    thisMessage.put("text", text);
                    break;
                case "image":
                    messageEventType = EMessageEventType.IMAGE;
                    imageUrl = event.getStringByPath(new String[]{BODY, "image", "url"});
                    thisMessage.put("image", (HashMap<String, Object>) event.getObjectFromPath(new String[]{BODY, "image"}, HashMap.class));
                    break;
                case "audio":
                    messageEventType = EMessageEventType.AUDIO;
                    audioUrl = event.getStringByPath(new String[]{BODY, AUDIO, "url"});
                    thisMessage.put(AUDIO, (HashMap<String, Object>) event.getObjectFromPath(new String[]{BODY, AUDIO}, HashMap.class));
                    break;
                case "video":
                    messageEventType = EMessageEventType.VIDEO;
                    videoUrl = event.getStringByPath(new String[]{BODY, VIDEO, "url"});
                    thisMessage.put(VIDEO, (HashMap<String, Object>) event.getObjectFromPath(new String[]{BODY, VIDEO}, HashMap.class));
                    break;
                case "file":
                    messageEventType = EMessageEventType.FILE;
                    fileUrl = event.getStringByPath(new String[]{BODY, "file", "url"});
                    thisMessage.put("file", (HashMap<String, Object>) event.getObjectFromPath(new String[]{BODY, "file"}, HashMap.class));
                    break;
                case "custom":
                    messageEventType = EMessageEventType.CUSTOM;
                    // The custom payload is read twice: once for the typed field and once for the
                    // raw map.
                    custom = event.getObjectFromPath(new String[]{BODY, "custom"}, HashMap.class);
                    thisMessage.put("custom", event.getObjectFromPath(new String[]{BODY, "custom"}, HashMap.class));
                    break;
                case "vcard":
                    messageEventType = EMessageEventType.VCARD;

                    // A vcard is taken from body.vcard when present, otherwise from body.image. In
                    // both cases its url goes into vcardUrl.
                    HashMap<String, Object> vcard = event.getObjectFromPath(new String[]{BODY, "vcard"}, HashMap.class);
                    HashMap<String, Object> image = event.getObjectFromPath(new String[]{BODY, "image"}, HashMap.class);

                    if (vcard != null) {
                        vcardUrl = event.getStringByPath(new String[]{BODY, "vcard", "url"});
                        thisMessage.put("vcard", vcard);
                    } else if (image != null) {
                        vcardUrl = event.getStringByPath(new String[]{BODY, "image", "url"});
                        thisMessage.put("image", image);
                    }
                    break;
                case "location":
                    messageEventType = EMessageEventType.LOCATION;
                    // Location is read once as a MessageLocation and once as a raw map for
                    // thisMessage.
                    messageLocation = event.getObjectFromPath(new String[]{BODY, "location"}, MessageLocation.class);
                    thisMessage.put("location", event.getObjectFromPath(new String[]{BODY, "location"}, HashMap.class));
                    break;
                case "template":
                    messageEventType = EMessageEventType.TEMPLATE;
                    // A template message carries both body.template and body.whatsapp, each as a
                    // typed object and as a raw map.
                    templateUrl = event.getObjectFromPath(new String[]{BODY, "template"}, MessageTemplateContent.class);
                    whatsappUrl = event.getObjectFromPath(new String[]{BODY, "whatsapp"}, MessageTemplateWhatsapp.class);
                    thisMessage.put("template", event.getObjectFromPath(new String[]{BODY, "template"}, HashMap.class));
                    thisMessage.put("whatsapp", event.getObjectFromPath(new String[]{BODY, "whatsapp"}, HashMap.class));
                    break;
                // Message types that are not recognised leave every typed field null and
                // thisMessage empty.
                default:
                    messageEventType = EMessageEventType.UNKNOWN;
                    break;
            }
        }

        return new Message(messageEventType, thisMessage, text, imageUrl, vcardUrl, audioUrl, videoUrl, fileUrl, templateUrl, whatsappUrl, custom, messageLocation);
    }

    /**
     * The conversation id is kept as the default for events whose JSON has no "cid".
     */
    public EventDeserializer(@NonNull String conversationId) {
        this.conversationId = conversationId;
    }

    /**
     * Reads the fields every event shares, sorts the type and calls the matching builder. Each
     * builder returns its own subclass, and Event is used only for the unknown case.
     */
    @Override
    public Event deserialize(JsonMap json, Type typeOfT, JsonDeserializationContext context) {
        // Precedence is the event's "cid", then the constructor's id, and only when both are null
        // the event's "conversation_id".
        String conversationId = json.optString(CID, this.conversationId);
        if (conversationId == null)
            conversationId = json.optString("conversation_id");
        // The event's "id" is used as its sequence id.
        Integer sequenceId = json.optInt(ID);

        String fromMemberId = json.optString(FROM);
        String timestamp = json.optString(TIMESTAMP);
        String typeState = null;
        EventEmbeddedInfo eventEmbeddedInfo = json.getObject(EVENT_EMBEDDED_INFO, EventEmbeddedInfo.class);
        // "type" is preferred and "event_type" is the fallback. When both are missing,
        // getEventType receives null and returns UNKNOWN.
        typeState = json.optString(TYPE);
        if (typeState == null)
            typeState = json.optString("event_type");
        EEventType eventType = getEventType(typeState);
        // MEMBER is the only case that gets no fromMemberId, because createMemberEvent reads the
        // member from body.member_id or "from" itself.
        switch (eventType) {
            case MEMBER:
                return createMemberEvent(sequenceId, conversationId, timestamp, eventEmbeddedInfo, typeState, json);
            case TYPING:
                return createTypingEvent(sequenceId, fromMemberId, conversationId, timestamp, eventEmbeddedInfo, typeState, json);
            case MESSAGE:
                return createMessageEvent(sequenceId, fromMemberId, conversationId, timestamp, eventEmbeddedInfo, typeState, json);
            case MEDIA:
                return createMediaEvent(sequenceId, fromMemberId, conversationId, timestamp, eventEmbeddedInfo, typeState, json);
            case SIP:
                return createSipEvent(sequenceId, fromMemberId, conversationId, timestamp, eventEmbeddedInfo, typeState, json);
            case DTMF:
                return createDTMFEvent(sequenceId, fromMemberId, conversationId, timestamp, eventEmbeddedInfo, typeState, json);
            case LEG_STATUS_UPDATE:
                return createLegStatusEvent(sequenceId, fromMemberId, conversationId, timestamp, eventEmbeddedInfo, typeState, json);
            case MEMBER_MESSAGE_STATUS:
                return createMemberMessageStatusEvent(sequenceId, fromMemberId, conversationId, timestamp, eventEmbeddedInfo, typeState, json);
            case CUSTOM:
                return createCustomEvent(sequenceId, fromMemberId, conversationId, timestamp, eventEmbeddedInfo, json);
            // Covers UNKNOWN and also RTC, which has no builder of its own, so both become a plain
            // Event typed UNKNOWN.
            default:
                Log.d(TAG, "Unknown event sequenceId:" + sequenceId + " fromMemberId:" + fromMemberId + " conversationId:" + conversationId + " timestamp:" + timestamp);
                return new Event(EEventType.UNKNOWN, sequenceId, fromMemberId, conversationId, timestamp, eventEmbeddedInfo);
        }
    }

    /**
     * Entry point Gson calls: it converts the element to a JsonMap and delegates to the JsonMap
     * overload.
     */
    @Override
    public Event deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        JsonMap jsonMapObj;
        try {
            // The element is serialised with toString and parsed again, so the JsonMap overload
            // works on a fresh map built from the same JSON.
            jsonMapObj = new JsonMap(json.toString());
        } catch (JsonSyntaxException e) {
            Log.d(TAG, "got bad syntax json " + json.toString());
            return null;
        }
        return deserialize(jsonMapObj, typeOfT, context);
    }
}
