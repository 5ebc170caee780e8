/*
 * Base of the socket requests. Each instance draws its own random tid when it is built. A subclass
 * names the outgoing event and the success event, writes the body in makeJson and reads the reply
 * in parse. toJson wraps makeJson so that callers get null instead of a JSONException. getType and
 * getListener expose the rest to the code that handles the reply.
 */
package com.obrenor.clientcore.network.socket.socket_request;

import androidx.annotation.NonNull;

import com.obrenor.clientcore.ICoreAPIActionListener;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

/**
 * A request sent over the socket that the server answers: it carries a transaction id ("tid"),
 * which the reply names as its "rid", and the listener that the reply completes.
 *
 * @param <L> listener type
 * @param <T> type of the parsed reply
 */
public abstract class Request<L extends ICoreAPIActionListener<T>, T> {

    public enum TYPE {
        SESSION_LOGIN,
        SESSION_LOGOUT,
        SESSION_UPDATE_TOKEN
    }

    private final TYPE type;
    private final L listener;
    /**
     * Drawn once per instance and never changed, so two requests of the same type still carry
     * different ids.
     */
    private final String tid = UUID.randomUUID().toString();

    protected Request(@NonNull TYPE type, L listener) {
        this.type = type;
        this.listener = listener;
    }

    public TYPE getType() {
        return type;
    }

    public L getListener() {
        return listener;
    }

    public String getTid() {
        return tid;
    }

    /** The socket.io event that carries the request. */
    public abstract String getRequestName();

    /** The reply event that means success; any other reply is an error. */
    public abstract String getSuccessEventName();

    /**
     * Subclasses build the body here; starting from newTaggedResponse keeps the tid in it.
     */
    protected abstract JSONObject makeJson() throws JSONException;

    /**
     * Both the event's data and the whole body are passed, so a subclass may read from either.
     */
    public abstract T parse(JSONObject eventData, JSONObject rawBody) throws JSONException;

    /** A new envelope that carries this request's transaction id. */
    protected JSONObject newTaggedResponse() throws JSONException {
        return new JSONObject().put("tid", tid);
    }

    /**
     * Returns null when makeJson throws, after printing the stack trace, so a caller must check
     * for null before sending.
     */
    public JSONObject toJson() {
        try {
            return makeJson();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    @NonNull
    @Override
    public String toString() {
        return getClass().getSimpleName() + "{type=" + type + ", tid=" + tid + '}';
    }
}
