/*
 * Describes a failed core API call as a Throwable carrying a type, message, transaction id and
 * conversation id. The private constructor logs every field. The static factories fill the type in
 * one of three ways: from a string resource, from a fixed literal, or from the caller. They leave
 * tid and conversationId null unless the caller supplies them. NexmoApiError.fromCoreError copies
 * all four values into the client-facing error.
 */
package com.obrenor.clientcore.action_listener;

import android.content.Context;

import androidx.annotation.NonNull;

import com.obrenor.client.R;
import com.obrenor.utils.logger.Log;

/**
 * Class to encapsulate errors resulting from making an API call to the server
 */
public class CoreConversationApiError extends Throwable{

    private static final String TAG = CoreConversationApiError.class.getSimpleName();


    private final String type;
    private final String message;
    private final String tid;
    private final String conversationId;


    /**
     * Only the factories below reach this constructor; type is annotated non-null, while message,
     * tid and conversationId may be null.
     */
    private CoreConversationApiError(@NonNull String type, String message, String tid, String conversationId) {
        Log.d(TAG, "CoreConversationApiError ctr with type: " + type + " message: " + message + " tid: " + tid
                + " conversationId: " + conversationId);

        this.type = type;
        this.message = message;
        this.tid = tid;
        this.conversationId = conversationId;
    }

    /**
     * The type text is read from app resources through ctx, so ctx must be non-null; the same
     * holds for every factory taking a Context.
     */
    public static CoreConversationApiError badTokenError(Context ctx, String message) {
        return new CoreConversationApiError(ctx.getString(R.string.bad_authToken), message, null, null);

    }

    public static CoreConversationApiError connectionProblem(Context ctx, String message) {
        return new CoreConversationApiError(ctx.getString(R.string.connection_problem_type), message, null, null);
    }

    public static CoreConversationApiError emptyResultError() {
        return new CoreConversationApiError("emptyResultError", "empty Result Error", null, null);
    }

    public static CoreConversationApiError eventError(String type, String message, String tid, String conversationId) {
        return new CoreConversationApiError(type, message, tid, conversationId);
    }

    public static CoreConversationApiError generalError(String type, String message) {
        return new CoreConversationApiError(type, message, null, null);
    }

    /**
     * The member/leg id is stored in the conversationId slot, so getConversationId returns it for
     * this error.
     */
    public static CoreConversationApiError illegalDTMF(String memberId_legId) {
        return new CoreConversationApiError("illegalDTMF", "illegal DTMF", null, memberId_legId);
    }

    public static CoreConversationApiError invalidArgs(Context ctx, String message) {
        return new CoreConversationApiError(ctx.getString(R.string.invalid_args_type), message, null, null);
    }

    public static CoreConversationApiError invalidNetworkState(Context ctx, String message) {
        return new CoreConversationApiError(ctx.getString(R.string.invalid_network_state_type), message, null, null);
    }

    public String getConversationId() {
        return conversationId;
    }

    /**
     * Returns the stored field instead of Throwable's detail message, which the constructor never
     * sets.
     */
    @Override
    public String getMessage() {
        return message;
    }

    public String getTid() {
        return tid;
    }

    public String getType() {
        return type;
    }
}
