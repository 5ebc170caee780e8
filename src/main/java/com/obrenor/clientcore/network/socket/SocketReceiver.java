/*
 * Turns raw socket callbacks into client-level dispatch. Each incoming packet is a JSON array
 * whose first element is the event name. If the second element carries a non-empty "rid", the
 * packet is treated as the reply to the pending request with that tid. Otherwise it is a
 * server-pushed event, routed to the processor registered under that name. State changes are
 * written to the manager first and then announced to the per-state connection listeners and the
 * single network listener.
 */
package com.obrenor.clientcore.network.socket;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.obrenor.clientcore.ICoreAPIActionListener;
import com.obrenor.clientcore.event_processor.EventProcessor;
import com.obrenor.clientcore.network.socket.network_listener.ENetworkState;
import com.obrenor.clientcore.network.socket.network_listener.INetworkListener;
import com.obrenor.clientcore.network.socket.socket_request.CAPIRequest;
import com.obrenor.clientcore.network.socket.socket_request.Request;
import com.obrenor.utils.logger.Log;

import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class SocketReceiver implements ISocketReceiver {

    private static final String TAG = SocketReceiver.class.getName();
    /**
     * Event names containing this marker are matched by the part before the first colon.
     */
    private final String specialEventInitiators = "custom";
    private final ISocketManager socketManager;

    SocketReceiver(ISocketManager socketManager) {
        this.socketManager = socketManager;
    }

    private void handleEvent(JSONArray jsonEvent) {
        Log.d(TAG, "SocketReceiver:handleEvent() data: " + jsonEvent);
        if (jsonEvent == null) {
            Log.d(TAG, "SocketReceiver:handleEvent() relevant data shouldn't be null");
            return;
        }
        // Example: ["message", {"rid": "7"}] gives eventName "message" and tid "7". With no object
        // at index 1, or no rid in it, tid is null.
        String eventName = jsonEvent.optString(0, null);

        JSONObject eventData = jsonEvent.optJSONObject(1);
        String tid = eventData != null ? eventData.optString("rid", null) : null;

        // An empty rid and a missing rid are both treated as a new event.
        if (TextUtils.isEmpty(tid))
            handleNewEvent(eventName, jsonEvent);
        else
            handleResponse(tid, eventName, eventData);

    }

    private void handleNetworkChange(ENetworkState networkState) {
        Log.d(TAG, "SocketReceiver:handleNetworkChange() state: " + networkState);
        socketManager.updateConnectionState(networkState);
    }

    /**
     * Receives the whole array rather than just the data object, so processors also see the event
     * name.
     */
    private void handleNewEvent(String eventName, JSONArray eventData) {
        Log.d(TAG, "SocketReceiver:handleNewEvent() eventName: " + eventName + " eventData: " + eventData);
        // Example: "custom:typing" is looked up as "custom", while "typing" is looked up as is. An
        // event with no registered processor is dropped silently.
        if (eventName.contains(specialEventInitiators)) {
            String[] split = eventName.split(":");
            if (split != null)
                eventName = split[0];
        }

        EventProcessor currentEventListenerProcessor = socketManager.getEventListenerProcessor(eventName);
        if (currentEventListenerProcessor != null)
            currentEventListenerProcessor.notifyIncomingEvent(eventData);
    }

    private void handleResponse(String tid, String eventName, JSONObject eventData) {
        Log.d(TAG, "SocketReceiver:handleResponse() tid: " + tid);
        // The pending entry is removed before the checks below, so a request without a listener or
        // a success event name is still discarded.
        CAPIRequest pendingRequest = socketManager.getRequest(tid);
        if (pendingRequest == null) {
            Log.w(TAG, "Got event " + eventName + " for unknown tid: " + tid);
            return;
        }
        Request request = pendingRequest.getRequest();

        if (request == null || request.getListener() == null)
            return;
        final String successEventName = request.getSuccessEventName();
        if (successEventName == null)
            return;

        // Any other event name for this tid counts as an error reply. A JSONException while the
        // processor parses a success reply is also reported as an error.
        if (successEventName.equals(eventName)) {
            try {
                pendingRequest.onRawUnprocessResponseData(eventData);
            } catch (JSONException e) {
                e.printStackTrace();
                pendingRequest.onError(eventName, eventData);
            }
        } else {
            pendingRequest.onError(eventName, eventData);
        }
    }

    private void notifyConnectionListeners(ENetworkState networkState) {
        Log.d(TAG, "SocketReceiver:handleNetworkChange() networkState: " + networkState);

        Set<ICoreAPIActionListener<ENetworkState>> connectionListeners = socketManager.getConnectionListeners(networkState);
        if (connectionListeners == null)
            return;

        // Only listeners registered for this exact state are called, and each gets onSuccess.
        for (ICoreAPIActionListener<ENetworkState> connectionListener : connectionListeners)
            connectionListener.onSuccess(networkState);

    }

    private void notifyNetworkListeners(ENetworkState networkState, Object[] args) {
        Log.d(TAG, "SocketReceiver:notifyNetworkListeners() networkState: " + networkState);
        INetworkListener networkListener = socketManager.getNetworkListener();
        if (networkListener != null)
            networkListener.onNetworkStateChange(networkState, args);

    }

    @Override
    public void onEvent(JSONArray data) {
        Log.d(TAG, "SocketReceiver:onEvent() with data: " + data);
        handleEvent(data);
    }

    @Override
    public void onNetworkStateChange(@NonNull ENetworkState networkState, Object[] args) {
        Log.d(TAG, "SocketReceiver:onNetworkStateChange() with state: " + networkState);
        // The state is stored before any listener runs, so a listener that calls
        // getConnectionState sees the new value.
        handleNetworkChange(networkState);
        notifyConnectionListeners(networkState);
        notifyNetworkListeners(networkState, args);
    }

}
