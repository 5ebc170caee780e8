package com.obrenor.clientcore.model.events;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obrenor.clientcore.IPushEventListener;
import com.obrenor.clientcore.model.NexmoPushPayload;
import com.obrenor.clientcore.model.PushEventInfo;
import com.obrenor.clientcore.model.enums.EMemberState;
import com.obrenor.clientcore.model.enums.EMessageState;
import com.obrenor.clientcore.model.enums.EMessageType;
import com.obrenor.clientcore.model.enums.ENexmoPushTemplate;
import com.obrenor.clientcore.model.enums.EPushEvent;
import com.obrenor.utils.logger.Log;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Deserialize Nexmo events from Push Notification
 */
public class PushEventDeserializer {

    private static final String TAG = PushEventDeserializer.class.getName();

    private static final String NEXMO_CLIENT_EVENT = "nexmo";
    private static final String NEXMO_CLIENT_EVENT_TYPE = "event_type";


    private PushEventDeserializer() {
        // not called
    }

    /**
     * Returns null when data is null, has no "nexmo" entry, or that entry is not valid JSON; each
     * case is only logged.
     */
    private static JSONObject getJsonObjectFromPushData(@Nullable Map<String, String> data) {
        JSONObject eventJson = null;

        if (null == data) {
            Log.w(TAG, "PushEventDeserializer:handleNexmoClientPushMessage() data is null");
        } else {
            String eventString = data.get(NEXMO_CLIENT_EVENT);

            if (null == eventString) {
                Log.w(TAG, "PushEventDeserializer:handleNexmoClientPushMessage() didn't find a NexmoClient event");
            } else {
                try {
                    eventJson = new JSONObject(eventString);
                } catch (JSONException ex) {
                    Log.c(TAG, "PushEventDeserializer:handleNexmoClientPushMessage() couldn't create an eventJson", ex);
                }
            }
        }

        return eventJson;
    }

    /**
     * Handle nexmo push message
     * @param data data map present in push notification
     * @param pushEventListener an {@link IPushEventListener} tha will be notified of the nexmo push event parsed from push notification data
     */
    public static void handleNexmoClientPushMessage(@Nullable Map<String, String> data, @NonNull IPushEventListener pushEventListener) {

        PushEventInfo pushEventInfo = parsePushEventInfo(data);

        if (null != pushEventInfo) {
            JSONObject eventJson = getJsonObjectFromPushData(data);
            if (null != eventJson) {
                // A missing event_type gives null rather than an empty string, and is left to
                // getPushEvent to map.
                String eventType = eventJson.optString(NEXMO_CLIENT_EVENT_TYPE, null);
                switch (EPushEvent.getPushEvent(eventType)) {
                    case INCOMING_TEXT_MESSAGE:
                        pushEventListener.onMessageEvent(IncomingEventsParser.parseTextMessageEvent(eventJson, EMessageState.CREATED, EMessageType.TEXT), pushEventInfo);
                        break;
                    case MEMBER_INVITED:
                        pushEventListener.onMemberEvent(IncomingEventsParser.parseMemberEvent(eventJson, EMemberState.INVITED), pushEventInfo);
                        break;
                    case INCOMING_IMAGE_MESSAGE:
                        pushEventListener.onMessageEvent(IncomingEventsParser.parseImageMessageEvent(eventJson, EMessageState.CREATED, EMessageType.IMAGE), pushEventInfo);
                        break;
                    case INCOMING_MESSAGE:
                        pushEventListener.onMessageEvent(IncomingEventsParser.parseMessageEvent(eventJson, EMessageState.CREATED, EMessageType.MESSAGE), pushEventInfo);
                        break;
                    case CUSTOM_MESSAGE:
                        // Custom events keep the raw event type string so the listener can tell
                        // them apart.
                        pushEventListener.onCustomEvent(IncomingEventsParser.parseCustomEvent(eventJson, eventType), pushEventInfo);
                        break;
                    default:
                        Log.w(TAG, "PushEventDeserializer:handleNexmoClientPushMessage() eventType: " + eventType + " is unsupported");
                }
            }
        }
    }

    /**
     * Check if the remote message is a Nexmo Client push notification message
     * @param data data map present in push notification
     * @return true if remote message is a Nexmo Client push notification
     */
    public static boolean isNexmoClientPushMessage(@Nullable Map<String, String> data) {
        Log.d(TAG, "PushEventDeserializer:isNexmoClientPushMessage() with data: " + data);
        return null != data && null != data.get(NEXMO_CLIENT_EVENT);
    }

    /**
     * Parse data relative to Nexmo Push Notification
     * @param data data map present in push notification
     * @return a {@link NexmoPushPayload} if it can be parsed, null either
     */
    public static NexmoPushPayload parseNexmoPushEvent(@Nullable Map<String, String> data) {
        NexmoPushPayload pushEvent = null;
        JSONObject eventJson = getJsonObjectFromPushData(data);
        if (null != eventJson) {
            // The presence of a custom_data object alone selects the CUSTOM template. Its contents
            // are not checked.
            JSONObject jsonCustomData = eventJson.optJSONObject("custom_data");
            ENexmoPushTemplate pushTemplate = null != jsonCustomData
                    ? ENexmoPushTemplate.CUSTOM  // Push notif is customized on server side
                    : ENexmoPushTemplate.DEFAULT; // Push notif is default one
            pushEvent = new NexmoPushPayload(pushTemplate, eventJson, jsonCustomData);
        }

        return pushEvent;
    }

    /**
     * Parse data relative to Nexmo Push Notification
     * @param data data map present in push notification
     * @return a {@link PushEventInfo} if it can be parsed, null either
     */
    public static PushEventInfo parsePushEventInfo(@Nullable Map<String, String> data) {
        PushEventInfo pushEventInfo = null;
        JSONObject eventJson = getJsonObjectFromPushData(data);
        if (null != eventJson) {
            pushEventInfo = IncomingEventsParser.parsePushEventInfo(eventJson);
        }

        return pushEventInfo;
    }

}
