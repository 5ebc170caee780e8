/*
 * Contract for the socket layer's shared hub. It holds the pending requests, event processors,
 * connection listeners and connection state that the sender and receiver read and write, and it
 * forwards connect, send, token and teardown calls to the transport.
 */
package com.obrenor.clientcore.network.socket;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obrenor.clientcore.ICoreAPIActionListener;
import com.obrenor.clientcore.event_processor.EventProcessor;
import com.obrenor.clientcore.model.enums.EConnectionRequest;
import com.obrenor.clientcore.network.socket.network_listener.ENetworkState;
import com.obrenor.clientcore.network.socket.network_listener.INetworkListener;
import com.obrenor.clientcore.network.socket.socket_request.CAPIRequest;
import com.obrenor.clientcore.network.socket.socket_request.ResponselessRequests.GeneralRequest;

import java.util.List;
import java.util.Set;

public interface ISocketManager {
    /**
     * Listeners are grouped by the state they wait for, and each one is called only when that
     * exact state is reported.
     */
    void addConnectionListener(@NonNull ENetworkState networkState, @NonNull ICoreAPIActionListener<ENetworkState> connectionListener);

    <T> void addEventProcessor(EventProcessor<T> eventListenerProcessor);

    <T> void addEventProcessors(List<EventProcessor<?>> eventListenerProcessors);

    void clearData();

    /**
     * Returns a setup result only; the outcome of the connection arrives later as a state change.
     */
    EConnectionRequest connect(@NonNull Context context, @NonNull String url, @NonNull String path);

    /**
     * Returns null when no listener was ever added for the state.
     */
    Set<ICoreAPIActionListener<ENetworkState>> getConnectionListeners(ENetworkState networkState);

    @NonNull
    ENetworkState getConnectionState();

    EventProcessor getEventListenerProcessor(String eventName);

    @Nullable
    INetworkListener getNetworkListener();

    /**
     * In SocketManager the lookup also removes the entry, so each tid is answered at most once.
     */
    CAPIRequest getRequest(@NonNull String tid);

    SocketConfig getSocketConfig();

    <T> void putRequest(@NonNull CAPIRequest<T> requestProcessor);

    <T> void removeEventProcessor(@NonNull String eventName);

    <T> void removeEventProcessors(@NonNull List<String> eventNames);

    /**
     * Fire-and-forget path: the returned state says only whether the emit happened, and no
     * response is tracked.
     */
    GeneralRequest.eRequestState sendRequest(@NonNull Context context, @NonNull GeneralRequest request);

    <T> void sendRequest(@NonNull Context context, @NonNull CAPIRequest<T> requestProcessor);

    void setAuthToken(String authToken);

    void setNetworkListener(@Nullable INetworkListener networkListener);

    void setSessionId(@NonNull String sessionId);

    void shutdown();

    void updateConnectionState(@NonNull ENetworkState networkState);
}
