package com.obrenor.client.request_listener;

import androidx.annotation.NonNull;

import com.obrenor.clientcore.action_listener.CoreConversationApiError;
import com.obrenor.utils.logger.Log;

import java.util.Objects;

/**
 * Class to encapsulate errors resulting from making an API call to the server
 */
public class NexmoApiError {

    private static final String TAG = NexmoApiError.class.getName();

    private static final String MISSING_PARAMS = "missing-params";

    private final String type;
    private final String message;
    private final String tid;
    private final String conversationId;

    /**
     * Protected so callers go through the factories below; subclasses may add kinds. Every field
     * may be null and is stored as given.
     */
    protected NexmoApiError(String type, String message, String tid, String conversationId) {
        Log.d(TAG, "NexmoApiError ctr with type: " + type + " message: " + message + " tid: " + tid
                + " conversationId: " + conversationId);

        this.type = type;
        this.message = message;
        this.tid = tid;
        this.conversationId = conversationId;
    }

    /**
     * Copies the four core fields one to one, so a core error and its wrapper hold the same type,
     * message, tid and conversation id.
     */
    public static NexmoApiError fromCoreError(CoreConversationApiError error) {
        return new NexmoApiError(error.getType(), error.getMessage(), error.getTid(), error.getConversationId());
    }

    /**
     * The type is always "missing-params" and tid and conversation id are always null, so only the
     * message tells two such errors apart.
     */
    public static NexmoApiError missingParams(@NonNull String message) {
        return new NexmoApiError(MISSING_PARAMS, message, null, null);
    }

    /**
     * Compares this api error with the given one for equality (where equality means the type, message, tid
     * and conversationId are the same)
     *
     * @param o object to compare equality with
     * @return true if the two objects have equal member variables
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        NexmoApiError error = (NexmoApiError) o;

        // Each field is compared null-safely, so two errors with all four fields null are equal.
        if (!Objects.equals(tid, error.tid)) return false;
        if (!Objects.equals(conversationId, error.conversationId))
            return false;
        if (!Objects.equals(type, error.type)) return false;
        return Objects.equals(message, error.message);
    }

    /**
     * Returns the id of the conversation which the api call was associated with
     *
     * @return id of the conversation or null if the api call was not associated with a conversation
     */
    public String getConversationId() {
        return conversationId;
    }

    /**
     * Returns the error message associated with the error
     *
     * @return error message
     */
    public String getMessage() {
        return message;
    }

    /**
     * Returns the id of the (possible) transaction which the api call was associated with
     *
     * @return id of the transaction or null if the api call was not associated with a transaction
     */
    public String getTid() {
        return tid;
    }

    /**
     * Returns the type of this particular api error
     *
     * @return type of the api error
     */
    public String getType() {
        return type;
    }

    /**
     * Must stay in step with equals: it hashes the same four fields, with null counted as 0, in
     * the same order.
     */
    @Override
    public int hashCode() {
        // Starts from tid and folds in each further field as 31 * result + hash. For example, if
        // all fields are null the result is 0.
        int result = tid != null ? tid.hashCode() : 0;
        result = 31 * result + (conversationId != null ? conversationId.hashCode() : 0);
        result = 31 * result + (type != null ? type.hashCode() : 0);
        result = 31 * result + (message != null ? message.hashCode() : 0);
        return result;
    }
}
