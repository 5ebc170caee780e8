/*
 * Turns raw realtime event JSON into typed event objects. Each public parse method takes one event
 * object, reads the common header fields (sequence id, sender, timestamp, conversation id and the
 * embedded info) and then the event-specific "body", passing nested objects to private helpers for
 * channels, legs, directions, images, messages and users. The callers pick the parse method and
 * supply the state or type enums, so the JSON itself is never inspected to choose them. The class
 * keeps no state and builds a fresh Gson instance for each use. Four methods read the conversation
 * id from "cid" alone rather than through the shared helper that also tries "conversation_id".
 */
package com.obrenor.clientcore.model.events;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.obrenor.clientcore.model.PushEventInfo;
import com.obrenor.clientcore.model.conversation.Conversation;
import com.obrenor.clientcore.model.enums.EChannelType;
import com.obrenor.clientcore.model.enums.EMediaActionEventType;
import com.obrenor.clientcore.model.enums.EMediaActionState;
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
import com.obrenor.clientcore.model.member.MemberTimeStamp;
import com.obrenor.clientcore.model.user.User;
import com.obrenor.clientcore.utils.JsonMap;
import com.obrenor.utils.logger.Log;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class IncomingEventsParser {
    /**
     * Log tag shared by every debug line written here.
     */
    private static final String TAG = IncomingEventsParser.class.getCanonicalName();

    /**
     * Only static methods are offered, so the private constructor keeps the class from being
     * instantiated.
     */
    private IncomingEventsParser(){}

    /**
     * Prefers "cid" and falls back to "conversation_id", giving null when neither key is present.
     */
    private static String getConversationId(@NonNull JSONObject eventData) {
        return eventData.optString("cid", eventData.optString("conversation_id", null));
    }

    /**
     * optString turns an "_embedded" JSON object back into its text, and Gson then re-parses that
     * text into EventEmbeddedInfo. A missing key falls back to an empty string before parsing.
     */
    private static EventEmbeddedInfo getEventEmbeddedInfo(@NonNull JSONObject eventData) {
        return new Gson().fromJson(eventData.optString("_embedded", ""), EventEmbeddedInfo.class);
    }

    /**
     * Sender member id from the top-level "from" key, or null when absent.
     */
    private static String getFromMember(@NonNull JSONObject eventData) {
        return eventData.optString("from", null);
    }

    /**
     * Chooses the state string that matches the already decided media type and converts it to a
     * state. Example: type AUDIO with audio "true" gives MEDIA_STATE_ENABLE. Type NONE gives
     * MEDIA_STATE_UNKNOWN without looking at either string.
     */
    private static EMediaState getMediaState(EMediaType type, String audio, String video) {
        Log.d(TAG, "IncomingEventsParser:getMediaState() with mediaType: " + type + " audioStr: " + audio + " videoStr: " + video);
        String state;

        switch (type) {
            case AUDIO:
                state = audio;
                break;
            case VIDEO:
                state = video;
                break;
            default:
                return EMediaState.MEDIA_STATE_UNKNOWN;
        }

        // Boolean.valueOf is true only for "true" in any letter case, so null, "false" or any
        // other text all map to MEDIA_STATE_DISABLE.
        return Boolean.valueOf(state) ? EMediaState.MEDIA_STATE_ENABLE : EMediaState.MEDIA_STATE_DISABLE;
    }
    /**
     * Audio takes precedence: when the body carries both "audio" and "video", the event is classed
     * as AUDIO and the video value is ignored.
     */
    private static EMediaType getMediaType(final String audioStr, final String videoStr) {
        Log.d(TAG, "IncomingEventsParser:getMediaType() with audioStr: " + audioStr + " videoStr: " + videoStr);

        if (audioStr != null) {
            return EMediaType.AUDIO;
        } else if (videoStr != null) {
            return EMediaType.VIDEO;
        } else {
            return EMediaType.NONE;
        }
    }

    /**
     * optInt yields 0 when "id" is missing or not numeric, so the boxed result is never null.
     */
    private static Integer getSequenceId(@NonNull JSONObject eventData) {
        return eventData.optInt("id");
    }

    private static String getTimestamp(@NonNull JSONObject eventData) {
        return eventData.optString("timestamp", null);
    }

    /**
     * Builds a Channel from a member body's "channel" object, with both directions parsed against
     * the channel's own type.
     */
    private static Channel parseChannel(@Nullable JSONObject channel) {
        // With no channel object the member is treated as an app channel that has no directions,
        // no knocking id and a null legs array.
        if (channel == null) {
            return new Channel(EChannelType.APP.toString(), null, null, null, null );
        }
        String channelType = channel.optString("type", null);
        // The channel type is passed down so that messaging channels stamp their own type onto
        // both ends (see parseDirection).
        Direction from = parseDirection(channelType, channel.optJSONObject("from"));
        Direction to = parseDirection(channelType, channel.optJSONObject("to"));
        String knockingID = channel.optString("knocking_id", null);
        // parseLegs returns an empty array rather than null when "legs" is absent.
        Leg[] legs = parseLegs(channel.optJSONArray("legs"));

        return new Channel( channelType, from, to, knockingID, legs );
    }

    /**
     * Fills only the name and display name of a push notification's conversation and leaves every
     * other Conversation field null.
     */
    private static Conversation parseConversation(@Nullable JSONObject pushInfoData) {
        if (pushInfoData == null) {
            return null;
        }
        String name = pushInfoData.optString("name", null);
        String displayName = pushInfoData.optString("display_name", null);
        return new Conversation(null, name, displayName, null, null, null, null);
    }

    /**
     * Parses a custom event whose subject comes from the event type string and whose payload is
     * the whole body as a generic map.
     */
    public static CustomEvent parseCustomEvent(@NonNull JSONObject eventData, String eventType) {
        // Keeps the text after the first colon. For "custom:ping" indexOf gives 6, so the subject
        // is "ping". Without a colon indexOf gives -1, so substring(0) keeps the whole string. A
        // null type gives an empty subject.
        String customSubject = eventType != null ? eventType.substring(eventType.indexOf(":") + 1) : "";
        Integer sequenceId = eventData.optInt("id");
        String conversationId = eventData.optString("cid", null);
        String fromMember = eventData.optString("from", null);
        String timestamp = eventData.optString("timestamp", null);
        EventEmbeddedInfo eventEmbeddedInfo = getEventEmbeddedInfo(eventData);
        JSONObject body = eventData.optJSONObject("body");

        // The body is re-parsed as an untyped HashMap, so Gson's defaults apply: JSON numbers
        // arrive as Double and nested objects as nested maps.
        HashMap payload = new Gson().fromJson(eventData.optString("body", ""), HashMap.class);
        return new CustomEvent(sequenceId, fromMember, conversationId, timestamp, eventEmbeddedInfo, customSubject,  payload);
    }

    /**
     * Reads a DTMF tone event. The digit and its duration sit in the body next to the usual header
     * fields.
     */
    public static DTMFEvent parseDTMFEvent(@NonNull JSONObject eventData) {
        Log.d(TAG, "IncomingEventsParser:parseDTMFEvent() with eventData: " + eventData);

        Integer sequenceId = getSequenceId(eventData);
        String from = getFromMember(eventData);
        String timestamp = getTimestamp(eventData);
        String conversationId = getConversationId(eventData);
        EventEmbeddedInfo eventEmbeddedInfo = getEventEmbeddedInfo(eventData);
        // Expects a "body" object because it is read without a null check. Inside it, a missing
        // "duration" becomes 0 and a missing "digit" becomes null.
        JSONObject payload = eventData.optJSONObject("body");
        String digit = payload.optString("digit", null);
        int duration = payload.optInt("duration");

        return new DTMFEvent(sequenceId, from, conversationId, timestamp, eventEmbeddedInfo, digit, duration);
    }

    /**
     * Builds a message event for a deletion. Only the id of the affected message is taken from the
     * body, and the text, representation and message slots stay null.
     */
    public static MessageEvent parseDeleteEvent(@NonNull JSONObject eventData, @NonNull EMessageState fromState, @NonNull EMessageType messageType) {
        Log.d(TAG, "IncomingEventsParser:parseDeleteEvent() with eventData: " + eventData);
        String fromMember = getFromMember(eventData);
        Integer sequenceId = getSequenceId(eventData);
        String timestamp = getTimestamp(eventData);
        String conversationId = getConversationId(eventData);
        EventEmbeddedInfo eventEmbeddedInfo = getEventEmbeddedInfo(eventData);

        JSONObject messageData = eventData.optJSONObject("body");
        // -1 marks a body without an "event_id", since a real event id is not expected to be
        // negative.
        int messageEventId = messageData.optInt("event_id", -1);
        return new MessageEvent(sequenceId, fromMember, conversationId, timestamp, eventEmbeddedInfo, messageEventId,
                fromState, messageType, null, null, null, null);
    }

    /**
     * Builds one end of a channel. For the messaging channel types the direction's type is the
     * channel type, and otherwise it is the direction's own "type" field.
     */
    @Nullable
    private static Direction parseDirection(@Nullable String channelType, @Nullable JSONObject direction) {
        if (direction == null) {
            return null;
        }
        // Example: channel "whatsapp" gives the direction the type "whatsapp" whatever it
        // declares. Channel "phone", or a null channel type, keeps the direction's own "type".
        List<String> channelTypes = Arrays.asList("sms", "mms", "whatsapp", "viber", "messenger");
        String type = !channelTypes.contains(channelType) ? direction.optString("type", null)
            : channelType;
        String user = direction.optString("user", null);
        String number = direction.optString("number", null);
        String id = direction.optString("id", null);
        String extension = direction.optString("extension", null);
        String uri = direction.optString("uri", null);

        return new Direction(type, user, number, id, uri, extension);
    }

    /**
     * Reads one image size variant. Each missing key becomes null, and a null object gives a null
     * image.
     */
    @Nullable
    private static Image parseImage(@Nullable JSONObject imageData) {
        if (imageData == null) {
            return null;
        }
        String id = imageData.optString("id", null);
        String url = imageData.optString("url", null);
        String size = imageData.optString("size", null);
        String type = imageData.optString("type", null);
        // The constructor takes url, id, type and size in that order, which is not the order the
        // keys are read above.
        return new Image(url, id, type, size);
    }

    /**
     * Builds a message event for an image. The body's "representations" object is turned into an
     * ImageRepresentation and the other payload slots stay null.
     */
    public static MessageEvent parseImageMessageEvent(@NonNull JSONObject eventData, @NonNull EMessageState fromState, @NonNull EMessageType type) {
        Log.d(TAG, "IncomingEventsParser:parseImageMessageEvent() with eventData: " + eventData + " state: " + fromState + " type: " + type);
        String fromMember = getFromMember(eventData);
        Integer sequenceId = getSequenceId(eventData);
        String timestamp = getTimestamp(eventData);
        String conversationId = getConversationId(eventData);
        EventEmbeddedInfo eventEmbeddedInfo = getEventEmbeddedInfo(eventData);

        JSONObject payloadData = eventData.optJSONObject("body");
        // -1 stands in for a missing "event_id", the same convention as the delete and text
        // parsers.
        int eventId = payloadData.optInt("event_id", -1);
        JSONObject rawRepresentation = payloadData.optJSONObject("representations");
        ImageRepresentation representation = parseImageRepresentation(rawRepresentation);

        return new MessageEvent(sequenceId, fromMember, conversationId, timestamp, eventEmbeddedInfo, eventId, fromState, type,
                null, representation, null, null);
    }

    /**
     * Groups the original, medium and thumbnail variants under a shared id. Any variant missing
     * from the JSON stays null instead of failing the whole representation.
     */
    @Nullable
    private static ImageRepresentation parseImageRepresentation(@Nullable JSONObject representationData) {
        if (representationData == null) {
            return null;
        }

        String id = representationData.optString("id", null);
        JSONObject originalData = representationData.optJSONObject("original");
        Image original = parseImage(originalData);
        JSONObject mediumData = representationData.optJSONObject("medium");
        Image medium = parseImage(mediumData);
        JSONObject thumbnailData = representationData.optJSONObject("thumbnail");
        Image thumbnail = parseImage(thumbnailData);
        return new ImageRepresentation(id, original, medium, thumbnail);
    }

    /**
     * Reads a leg status event into one Leg per "statusHistory" entry. Every Leg shares the body's
     * "leg_id" and carries its own entry's status.
     */
    public static LegStatusEvent parseLegStatusEvent(@NonNull JSONObject eventData) {
        Integer sequenceId = eventData.optInt("id");
        String conversationId = eventData.optString("cid", null);
        String fromMember = eventData.optString("from", null);
        String timestamp = eventData.optString("timestamp", null);
        JSONObject body = eventData.optJSONObject("body");
        // optString without a fallback returns an empty string, not null, when "leg_id" is absent.
        String legId = body.optString("leg_id");
        JSONArray rawLegStatusHistory = body.optJSONArray("statusHistory");
        // Expects "statusHistory" to be an array because its length is read directly.
        Leg[] legs = new Leg[rawLegStatusHistory.length()];
        // Each entry overwrites the conversation id and sender read from the header, so the last
        // entry's "conversation_id" and "member_id" win, and they become null if that entry lacks
        // them. Only an empty history keeps the header values.
        for (int index = 0; index < rawLegStatusHistory.length(); index++) {
            JSONObject rawLegStatus = rawLegStatusHistory.optJSONObject(index);
            conversationId = rawLegStatus.optString("conversation_id", null);
            fromMember = rawLegStatus.optString("member_id", null);
            String status = rawLegStatus.optString("status", null);
            legs[index]= new Leg(legId, status);
        }
        EventEmbeddedInfo eventEmbeddedInfo = getEventEmbeddedInfo(eventData);
        return new LegStatusEvent(sequenceId, fromMember, conversationId, timestamp, eventEmbeddedInfo, legs);
    }

    /**
     * Turns a channel's "legs" array into Leg objects in array order, returning an empty array for
     * null so callers get no null legs.
     */
    @NonNull
    private static Leg[] parseLegs(@Nullable JSONArray rawLegRawStatusHistory) {
        if (rawLegRawStatusHistory == null) {
            return new Leg[0];
        }
        Leg[] legs = new Leg[rawLegRawStatusHistory.length()];
        for (int index = 0; index < rawLegRawStatusHistory.length(); index++) {
            JSONObject rawLeg = rawLegRawStatusHistory.optJSONObject(index);
            String status = rawLeg.optString("status", null);
            String legId = rawLeg.optString("leg_id", null);
            legs[index] = new Leg(legId,status);
        }
        return legs;
    }

    /**
     * Builds a media action event for earmuffing. The addressee comes from the top-level "to" key
     * and the action type is set to EARMUFF.
     */
    public static MediaActionEvent parseMediaEarmuffEvent(@NonNull JSONObject eventData, @NonNull EMediaActionEventType fromMediaEventType,
                                                          @NonNull EMediaActionState fromState) {
        Log.d(TAG, "IncomingEventsParser:parseMediaEarmuffEvent() with eventData: " + eventData + " mediaActionEventType: " + fromMediaEventType + " EMediaActionState: " + fromState);
        Integer sequenceId = getSequenceId(eventData);
        String from = getFromMember(eventData);
        String to = eventData.optString("to", null);
        String timestamp = getTimestamp(eventData);
        String conversationId = getConversationId(eventData);
        EventEmbeddedInfo eventEmbeddedInfo = getEventEmbeddedInfo(eventData);

        return new MediaActionEvent(sequenceId, from, to, conversationId, timestamp, eventEmbeddedInfo,
                EMediaActionEventType.EARMUFF, fromState);
    }

    /**
     * Reads a media state change. The audio or video flag decides the media type and the enabled
     * state, and the audio settings give the mute and earmuff flags.
     */
    public static MediaEvent parseMediaEvent(@NonNull JSONObject eventData) {
        Log.d(TAG, "IncomingEventsParser:parseMediaEvent() with eventData: " + eventData);

        String from = getFromMember(eventData);
        Integer sequenceId = getSequenceId(eventData);
        String timestamp = getTimestamp(eventData);
        String conversationId = getConversationId(eventData);
        EventEmbeddedInfo eventEmbeddedInfo = getEventEmbeddedInfo(eventData);
        JSONObject payload = eventData.optJSONObject("body");
        String audioState = payload.optString("audio", null);
        String videoState = payload.optString("video", null);
        JSONObject mediaState = payload.optJSONObject("media");
        JSONObject audioSettings = mediaState != null ?
                mediaState.optJSONObject("audio_settings") : null;
        // Both flags default to false when "media" or its "audio_settings" is missing, and
        // optBoolean also gives false for a missing key.
        boolean muted = audioSettings != null && audioSettings.optBoolean("muted");
        boolean earmuffed = audioSettings != null && audioSettings.optBoolean("earmuffed");

        // Order matters: the media type must be known first, because getMediaState uses it to
        // choose between the audio and video strings.
        EMediaType mediaType = getMediaType(audioState, videoState);
        EMediaState state = getMediaState(mediaType, audioState, videoState);

        return new MediaEvent(sequenceId, from, conversationId, timestamp, eventEmbeddedInfo, mediaType,
                        state, muted, earmuffed);
    }

    /**
     * Same shape as the earmuff parser but sets the action type to SUSPEND. Here the action state
     * may be null.
     */
    public static MediaActionEvent parseMediaSuspendEvent(@NonNull JSONObject eventData, @NonNull EMediaActionEventType fromMediaEventType,
                                                          @Nullable EMediaActionState fromState) {
        Log.d(TAG, "IncomingEventsParser:parseMediaActionEvent() with eventData: " + eventData +
                " mediaActionEventType:" + fromMediaEventType + " EMediaActionState: " + fromState);
        Integer sequenceId = getSequenceId(eventData);
        String from = getFromMember(eventData);
        String to = eventData.optString("to", null);
        String timestamp = getTimestamp(eventData);
        String conversationId = getConversationId(eventData);
        EventEmbeddedInfo eventEmbeddedInfo = getEventEmbeddedInfo(eventData);

        return new MediaActionEvent(sequenceId, from, to, conversationId, timestamp, eventEmbeddedInfo,
                EMediaActionEventType.SUSPEND, fromState);
    }

    /**
     * Reads a member lifecycle event: the user, invite, join and leave timestamps, channel, audio
     * flags and the initiator of the given state. Expects "body" and its "user" object to be
     * present, since both are read without null checks.
     */
    public static MemberEvent parseMemberEvent(@NonNull JSONObject eventData, @NonNull EMemberState fromState) {
        Log.d(TAG, "IncomingEventsParser:parseMemberEvent() with eventData: " + eventData + " state: " + fromState);
        String fromMember = getFromMember(eventData);
        Integer sequenceId = getSequenceId(eventData);
        String timestamp = getTimestamp(eventData);
        String conversationId = getConversationId(eventData);
        EventEmbeddedInfo eventEmbeddedInfo = getEventEmbeddedInfo(eventData);
        String clientRef = eventData.optString("client_ref", null);
        JSONObject body = eventData.optJSONObject("body");
        JSONObject rawUser = body.optJSONObject("user");
        // The user id prefers "user_id" and falls back to "id", then to null.
        String userId = rawUser.optString("user_id", rawUser.optString("id", null));
        String userName = rawUser.optString("name", null);
        String userDisplayName =  rawUser.optString("display_name", null);
        // Unlike its neighbours this has no null fallback, so a missing "invited_by" yields an
        // empty string.
        String invitedBy = eventData.optString("invited_by");
        String userImageUrl = rawUser.optString("image_url", null);
        String media = rawUser.optString("media", null);
        JSONObject timestampBody = body.optJSONObject("timestamp");
        // Each timestamp is null when the body has no "timestamp" object or lacks that particular
        // key.
        String invited = timestampBody == null ? null : timestampBody.optString("invited", null);
        String joined = timestampBody == null ? null : timestampBody.optString("joined", null);
        String left = timestampBody == null ? null : timestampBody.optString("left", null);
        MemberTimeStamp timeStamp = new MemberTimeStamp(joined, left, invited);
        JSONObject rawChannel = body.optJSONObject("channel");
        Channel channel = parseChannel(rawChannel);
        JSONObject mediaState = body.optJSONObject("media");
        JSONObject audioSettings = mediaState != null ?
                mediaState.optJSONObject("audio_settings") : null;
        // As in parseMediaEvent, each audio flag is false unless "audio_settings" exists and sets
        // it to true.
        boolean enabled =  audioSettings != null && audioSettings.optBoolean("enabled");
        boolean muted = audioSettings != null && audioSettings.optBoolean("muted");
        boolean earmuffed = audioSettings != null && audioSettings.optBoolean("earmuffed");
        String eventTrigger = null;
        String initiatorTimestamp = null;
        Initiator initiator = null;
        JsonMap event = null;
        // The body is re-read as a JsonMap so that nested initiator fields can be looked up by
        // path. A syntax error leaves initiator null and eventTrigger as far as it got.
        try {
            event = new JsonMap(body.toString());
            // The state chooses which initiator sub-object to read. Example: JOINED reads
            // initiator.joined.member_id as the trigger and then reads isSystem, member_id and
            // user_id from initiator.joined.
            switch ( fromState ) {
                case INVITED:
                    eventTrigger = event.getStringByPath("initiator","invited","member_id");
                    initiatorTimestamp = "invited";
                    break;
                case LEFT:
                    eventTrigger = event.getStringByPath("initiator","left","member_id");
                    initiatorTimestamp = "left";
                    break;
                case JOINED:
                    eventTrigger = event.getStringByPath("initiator","joined","member_id");
                    initiatorTimestamp = "joined";
                    break;
                default:
                    eventTrigger = null;
                    initiatorTimestamp = null;
            }
            // isSystem counts as true only when the path yields the exact string "true".
            initiator = new Initiator("true".equals(event.getStringByPath("initiator", initiatorTimestamp, "isSystem")),
                                        event.getStringByPath("initiator", initiatorTimestamp, "member_id"),
                                        event.getStringByPath("initiator", initiatorTimestamp, "user_id")
                                        );
        } catch (JsonSyntaxException jse) {
            // event is still null here if the JsonMap constructor itself threw, so the log then
            // prints null.
            Log.d(TAG, "got bad syntax json " + event);
        }

        User user = new User(userId, userName, userDisplayName, userImageUrl, media);
        // The initiating member id goes into the slot where other events pass the sender, and the
        // header's sender is passed further along. The state is passed as its id rather than the
        // enum.
        return new MemberEvent(sequenceId, eventTrigger, conversationId, timestamp, eventEmbeddedInfo, fromMember, fromState.getId(), invitedBy, user, timeStamp, channel, enabled, muted, earmuffed, initiator,clientRef);
    }

    /**
     * Reads a delivery status report for a sent message: the original event id, channel
     * addressing, message uuid, any error, and the whole body as a raw map.
     */
    public static MemberMessageStatusEvent parseMemberMessageStatusEvent(@NonNull JSONObject eventData) {
        Integer sequenceId = eventData.optInt("id");
        String conversationId = eventData.optString("cid", null);
        String fromMember = eventData.optString("from", null);
        String timestamp = eventData.optString("timestamp", null);
        JSONObject body = eventData.optJSONObject("body");
        // The full body is kept as an untyped map alongside the individually extracted fields.
        HashMap fromOriginalEvent = new Gson().fromJson(eventData.optString("body", ""), HashMap.class);
        // optInt gives 0 when "original_event_id" is missing or not numeric.
        Integer originalEvent = body.optInt("original_event_id");
        String channelType = body.optString("channel_type", null);
        String from = body.optString("from", null);
        String to = body.optString("to", null);
        String messageUuid = body.optString("message_uuid", null);
        // A missing "error" falls back to an empty string before Gson parsing, just as the other
        // optional Gson reads do.
        HashMap messageError = new Gson().fromJson(body.optString("error", ""), HashMap.class);
        EventEmbeddedInfo eventEmbeddedInfo = getEventEmbeddedInfo(eventData);

        return new MemberMessageStatusEvent(sequenceId, fromMember, conversationId, timestamp,
                eventEmbeddedInfo, originalEvent, channelType, from, to, fromOriginalEvent, messageUuid, messageError);
    }

    /**
     * Classifies a message body by "message_type" and keeps both typed fields and a map of the raw
     * sub-object, keyed by type, in payloadIdsMap.
     */
    @Nullable
    private static Message parseMessage(@Nullable JSONObject rawMessage) {
        if (rawMessage == null) {
            return null;
        }
        // optString without a fallback gives an empty string when the key is missing, so the
        // equals checks below never see null and such a body falls through to UNKNOWN.
        String messageType = rawMessage.optString("message_type");
        String text = null;
        String imageUrl = null;
        String vcardUrl = null;
        String audioUrl = null;
        String videoUrl = null;
        String fileUrl = null;
        EMessageEventType type;
        MessageTemplateContent template = null;
        MessageTemplateWhatsapp whatsapp = null ;
        MessageLocation location = null;
        // Holds one entry per parsed sub-object, keyed by the JSON key it came from ("text",
        // "image", "custom" and so on). It stays empty for UNKNOWN.
        HashMap payloadIdsMap = new HashMap();
        HashMap responseIdsMap = null;
        if (messageType.equals("text")) {
            type = EMessageEventType.TEXT;
            text = rawMessage.optString("text");
            payloadIdsMap.put("text", text);
        } else if (messageType.equals("image")) {
            type = EMessageEventType.IMAGE;
            HashMap responseImage = new Gson().fromJson(rawMessage.optString("image", ""), HashMap.class);
            // The media branches expect the sub-object to exist and to carry "url", because the
            // value is read and stringified without a check.
            imageUrl = responseImage.get("url").toString();
            payloadIdsMap.put("image", responseImage);
        } else if (messageType.equals("audio")) {
            type = EMessageEventType.AUDIO;
            HashMap responseAudio = new Gson().fromJson(rawMessage.optString("audio", ""), HashMap.class);
            audioUrl = responseAudio.get("url").toString();
            payloadIdsMap.put("audio", responseAudio);
        } else if (messageType.equals("video")) {
            type = EMessageEventType.VIDEO;
            HashMap responseVideo = new Gson().fromJson(rawMessage.optString("video", ""), HashMap.class);
            videoUrl = responseVideo.get("url").toString();
            payloadIdsMap.put("video", responseVideo);
        } else if (messageType.equals("file")) {
            type = EMessageEventType.FILE;
            HashMap responseFile = new Gson().fromJson(rawMessage.optString("file", ""), HashMap.class);
            fileUrl = responseFile.get("url").toString();
            payloadIdsMap.put("file", responseFile);
        } else if (messageType.equals("custom")) {
            //parsed with HashMap
            type = EMessageEventType.CUSTOM;
            // The custom map is both stored in payloadIdsMap and passed to Message on its own.
            responseIdsMap = new Gson().fromJson(rawMessage.optString("custom", ""), HashMap.class);
            payloadIdsMap.put("custom", responseIdsMap);
        } else if (messageType.equals("vcard")) {
            type = EMessageEventType.VCARD;
            HashMap responseVcard = new Gson().fromJson(rawMessage.optString("vcard", ""), HashMap.class);
            HashMap responseImage = new Gson().fromJson(rawMessage.optString("image", ""), HashMap.class);
            // A "vcard" object wins, and an "image" object is used only when there is no vcard.
            // Either way its url fills vcardUrl, but the map key records which source was used.
            if(responseVcard != null){
                vcardUrl = responseVcard.get("url").toString();
                payloadIdsMap.put("vcard", responseVcard);
            }else if (responseImage != null){
                vcardUrl = responseImage.get("url").toString();
                payloadIdsMap.put("image", responseImage);
            }
        } else if (messageType.equals("location")) {
            type = EMessageEventType.LOCATION;
            // Location is parsed twice from the same text, once into the typed MessageLocation and
            // once as a generic map for payloadIdsMap.
            location = new Gson().fromJson(rawMessage.optString("location", ""), MessageLocation.class);
            payloadIdsMap.put("location", new Gson().fromJson(rawMessage.optString("location", ""), HashMap.class));
        } else if (messageType.equals("template")) {
            type = EMessageEventType.TEMPLATE;
            // Template messages carry a template object and a WhatsApp-specific object, each
            // parsed both as a typed value and as a map.
            template = new Gson().fromJson(rawMessage.optString("template", ""), MessageTemplateContent.class);
            whatsapp = new Gson().fromJson(rawMessage.optString("whatsapp", ""), MessageTemplateWhatsapp.class);
            payloadIdsMap.put("template",  new Gson().fromJson(rawMessage.optString("template", ""), HashMap.class));
            payloadIdsMap.put("whatsapp", new Gson().fromJson(rawMessage.optString("whatsapp", ""), HashMap.class));
        } else {
            type = EMessageEventType.UNKNOWN;
        }
        return new Message(type, payloadIdsMap, text, imageUrl, vcardUrl, audioUrl, videoUrl, fileUrl, template, whatsapp, responseIdsMap, location);
    }

    /**
     * Builds a message event whose payload comes from parseMessage. Expects a "body" object, since
     * the event id is read from it after parsing.
     */
    public static MessageEvent parseMessageEvent(@NonNull JSONObject eventData, @NonNull EMessageState fromState, @NonNull EMessageType type) {
        Log.d(TAG, "IncomingEventsParser:parseMessageEvent() with eventData: " + eventData + " state: " + fromState + " type: " + type);
        String fromMember = getFromMember(eventData);
        Integer sequenceId = getSequenceId(eventData);
        String timestamp = getTimestamp(eventData);
        String conversationId = getConversationId(eventData);
        EventEmbeddedInfo eventEmbeddedInfo = getEventEmbeddedInfo(eventData);

        JSONObject payloadData = eventData.optJSONObject("body");
        Message message = parseMessage(payloadData);
        // -1 marks a missing "event_id", consistent with the other message parsers.
        int eventId = payloadData.optInt("event_id", -1);

        return new MessageEvent(sequenceId, fromMember, conversationId, timestamp, eventEmbeddedInfo,
                eventId, fromState, type, null, null, message, null);
    }

    /**
     * Builds push notification info from "push_info" (conversation, sender and recipient users)
     * and also deserializes the whole event JSON as an Event.
     */
    public static PushEventInfo parsePushEventInfo(@NonNull JSONObject eventData) {
        Log.d(TAG, "IncomingEventsParser:parsePushEventInfo() with eventData: " + eventData);
        // Expects "push_info" to be present because its fields are read without a null check. Its
        // nested parts may each be absent and then become null.
        JSONObject rawPushInfoData = eventData.optJSONObject("push_info");

        JSONObject rawConversation = rawPushInfoData.optJSONObject("conversation");
        Conversation conversation = parseConversation(rawConversation);

        JSONObject rawFromUser = rawPushInfoData.optJSONObject("from_user");
        User fromUser = parseUser(rawFromUser);

        JSONObject rawToUser = rawPushInfoData.optJSONObject("to_user");
        User toUser = parseUser(rawToUser);
        // The event's conversation id is handed to EventDeserializer up front, and the full event
        // text (not just push_info) is then deserialized through it.
        Event event = new GsonBuilder().registerTypeAdapter(Event.class, new EventDeserializer(getConversationId(eventData)))
                .create().fromJson(eventData.toString(), Event.class);
        return new PushEventInfo(conversation, fromUser, toUser, event);
    }

    /**
     * Reads a call answer. It takes the answer text and rtc id from the body, the session
     * destination from the top level, and no sequence id.
     */
    public static RtcAnswerEvent parseRtcAnswerEvent(@NonNull JSONObject eventData) {
        Log.d(TAG, "IncomingEventsParser:parseRtcAnswerEvent() with eventData: " + eventData);

        String from = getFromMember(eventData);
        String timestamp = getTimestamp(eventData);
        String conversationId = getConversationId(eventData);
        String destination = eventData.optString("session_destination", null);
        JSONObject body = eventData.optJSONObject("body");

        String answer = body.optString("answer", null);
        String rtcId = body.optString("rtc_id", null);
        EventEmbeddedInfo eventEmbeddedInfo = getEventEmbeddedInfo(eventData);

        return new RtcAnswerEvent(from, conversationId, timestamp, answer, rtcId, destination, eventEmbeddedInfo);
    }

    /**
     * A hangup carries only the common header fields and the embedded info.
     */
    public static RtcHangupEvent parseRtcHangupEvent(@NonNull JSONObject eventData) {
        Log.d(TAG, "IncomingEventsParser:parseRtcHangupEvent() with eventData: " + eventData);

        Integer sequenceId = getSequenceId(eventData);
        String from = getFromMember(eventData);
        String timestamp = getTimestamp(eventData);
        String conversationId = getConversationId(eventData);
        EventEmbeddedInfo eventEmbeddedInfo = getEventEmbeddedInfo(eventData);

        return new RtcHangupEvent(sequenceId, from, conversationId, timestamp, eventEmbeddedInfo);
    }

    /**
     * Reads a call transfer from the body's "transferred_from" and "was_member" keys and the body
     * channel's id. Expects both "body" and its "channel" to be present.
     */
    public static RtcTransferEvent parseRtcTransferEvent(@NonNull JSONObject eventData) {
        Log.d(TAG, "IncomingEventsParser:parseRtcTransferEvent() with eventData: " + eventData);
        JSONObject body = eventData.optJSONObject("body");
        JSONObject channel = body.optJSONObject("channel");

        Integer sequenceId = getSequenceId(eventData);
        String timestamp = getTimestamp(eventData);
        EventEmbeddedInfo eventEmbeddedInfo = getEventEmbeddedInfo(eventData);
        String conversationId = getConversationId(eventData);
        String from = getFromMember(eventData);
        String transferFrom = body.optString("transferred_from", null);
        String transferTo = body.optString("was_member",null);
        String channelId = channel.optString("id", null);
        // The transfer source and target are each passed to the constructor twice, in two
        // different argument positions.
        return new RtcTransferEvent(sequenceId, transferTo, transferFrom, timestamp, eventEmbeddedInfo, transferFrom,
                transferTo, channelId, conversationId, from);
    }

    /**
     * Builds a SIP event for the given state. It takes the channel type, channel id and dialled
     * number from body.channel and the application id from the top level.
     */
    public static SipEvent parseSipEvent(@NonNull JSONObject eventData, ESipState eventType) {
        Integer sequenceId = eventData.optInt("id");
        String conversationId = eventData.optString("cid", null);
        String fromMember = eventData.optString("from", null);
        String timestamp = eventData.optString("timestamp", null);
        EventEmbeddedInfo eventEmbeddedInfo = getEventEmbeddedInfo(eventData);
        String applicationID = eventData.optString("application_id", null);
        JSONObject body = eventData.optJSONObject("body");
        JSONObject channelInfo = body.optJSONObject("channel");
        // The raw channel type text is mapped to EChannelType through getState.
        EChannelType channel = EChannelType.getState(channelInfo.optString("type", null));
        String channelId = channelInfo.optString("id", null);
        // Expects body.channel.to to be present, since it is read directly. Only its "number" is
        // kept.
        String toNumber = channelInfo.optJSONObject("to").optString("number", null);

        return new SipEvent(sequenceId, fromMember, conversationId, timestamp, eventEmbeddedInfo,
                eventType, applicationID, toNumber, channel , channelId);
    }

    /**
     * Builds a message event for plain text read straight from the body's "text" key, without
     * going through parseMessage.
     */
    public static MessageEvent parseTextMessageEvent(@NonNull JSONObject eventData, @NonNull EMessageState fromState, @NonNull EMessageType messageType) {
        Log.d(TAG, "IncomingEventsParser:parseTextMessageEvent() with eventData: " + eventData + " state: " + fromState + " type: " + messageType);
        String fromMember = getFromMember(eventData);
        Integer sequenceId = getSequenceId(eventData);
        String timestamp = getTimestamp(eventData);
        String conversationId = getConversationId(eventData);
        EventEmbeddedInfo eventEmbeddedInfo = getEventEmbeddedInfo(eventData);

        JSONObject payloadData = eventData.optJSONObject("body");
        String text = payloadData.optString("text", null);
        // -1 marks a body without "event_id", as in the other message parsers.
        int messageEventId = payloadData.optInt("event_id", -1);

        return new MessageEvent(sequenceId, fromMember, conversationId, timestamp, eventEmbeddedInfo, messageEventId,
                fromState, messageType, text, null, null, null);
    }

    /**
     * A typing event carries only the header fields and the start or stop state supplied by the
     * caller.
     */
    public static TypingEvent parseTypingEvent(@NonNull JSONObject eventData, @NonNull ETypingState fromState) {
        Log.d(TAG, "IncomingEventsParser:parseTypingEvent() with eventData: " + eventData + " state: " + fromState);
        String fromMember = getFromMember(eventData);
        Integer sequenceId = getSequenceId(eventData);
        String timestamp = getTimestamp(eventData);
        String conversationId = getConversationId(eventData);
        EventEmbeddedInfo eventEmbeddedInfo = getEventEmbeddedInfo(eventData);

        return new TypingEvent(sequenceId, fromMember, conversationId, timestamp, eventEmbeddedInfo, fromState);
    }

    /**
     * Builds a minimal User for push info from "user_id" and "name" only, returning null when the
     * object is missing.
     */
    @Nullable
    private static User parseUser(@Nullable JSONObject rawUser) {
        if (rawUser == null) {
            return null;
        }
        String userId = rawUser.optString("user_id", null);
        String userName = rawUser.optString("name", null);
        return new User(userId, null, userName, null);
    }
}
