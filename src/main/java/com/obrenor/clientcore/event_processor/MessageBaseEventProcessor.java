/*
 * Shared base for the message processors. It forms the event name by placing the message type's
 * description directly before the state's description, and it keeps both enums for subclasses to
 * pass to their parsers. It also offers helpers that read common fields from a payload object.
 */
package com.obrenor.clientcore.event_processor;

import androidx.annotation.NonNull;

import com.obrenor.clientcore.ICoreEventListener;
import com.obrenor.clientcore.model.enums.EMessageState;
import com.obrenor.clientcore.model.enums.EMessageType;
import com.obrenor.clientcore.model.events.MessageEvent;
import com.obrenor.utils.logger.Log;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class MessageBaseEventProcessor extends EventProcessor<MessageEvent> {

    private final static String TAG = MemberEventProcessor.class.getName();
    /**
     * Package-private so subclasses in this package can hand state and type to
     * IncomingEventsParser.
     */
    final EMessageState state;
    final EMessageType type;

    MessageBaseEventProcessor(@NonNull ICoreEventListener<MessageEvent> eventListener, @NonNull EMessageState messageState,
                              @NonNull EMessageType messageType) {

        // No separator is inserted: descriptions "X" and "Y" give the name "XY", so any delimiter
        // has to be part of one of the descriptions.
        super(messageType.getDescription() + messageState.getDescription(), eventListener);

        this.state = messageState;
        this.type = messageType;
        Log.d(TAG, "MessageBaseEventProcessor:MessageBaseEventProcessor() ");
    }

    /**
     * Redeclared abstract, so each concrete message processor supplies its own parser call.
     */
    @Override
    abstract MessageEvent parseIncomingEvent(JSONArray eventData);

    /**
     * Each helper returns null rather than throwing when its key ("id", "from", "cid" or
     * "timestamp") is absent. The data object itself must not be null.
     */
    String getSequenceId(JSONObject data) {
        return data.optString("id", null);
    }

    String getFromMemberId(JSONObject data) {
        return data.optString("from", null);
    }

    String getConversationId(JSONObject data) {
        return data.optString("cid", null);
    }

    String getTimestamp(JSONObject data) {
        return data.optString("timestamp", null);
    }
}
