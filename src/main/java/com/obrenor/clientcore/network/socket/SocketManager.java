/*
 * Central store and façade for one socket connection. The constructor builds a certificate-pinned
 * OkHttp client from the host info, wraps it in a SocketSender, and creates a SocketReceiver bound
 * back to this object. Outgoing calls go through the sender, which records pending requests here.
 * Incoming packets and state changes reach the receiver, which reads those requests, the event
 * processors and the listeners from these maps and writes the connection state back. The stores
 * are concurrent maps, so lookups from socket callbacks and updates from callers can interleave
 * without outside locking.
 */
package com.obrenor.clientcore.network.socket;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obrenor.clientcore.ICoreAPIActionListener;
import com.obrenor.clientcore.event_processor.EventProcessor;
import com.obrenor.clientcore.model.enums.EConnectionRequest;
import com.obrenor.clientcore.network.NetworkManager;
import com.obrenor.clientcore.network.socket.network_listener.ENetworkState;
import com.obrenor.clientcore.network.socket.network_listener.INetworkListener;
import com.obrenor.clientcore.network.socket.socket_request.CAPIRequest;
import com.obrenor.clientcore.network.socket.socket_request.ResponselessRequests.GeneralRequest;
import com.obrenor.utils.logger.Log;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;

import okhttp3.CertificatePinner;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public class SocketManager implements ISocketManager {

    private static final String TAG = SocketManager.class.getName();
    /**
     * Keyed by request tid. putRequest fills it before a send, and getRequest drains it when the
     * reply arrives.
     */
    private final Map<String, CAPIRequest> pendingRequests = new ConcurrentHashMap<>();
    /**
     * Keyed by event name, with one processor per name; a later registration replaces the earlier
     * one.
     */
    private final Map<String, EventProcessor> eventListeners = new ConcurrentHashMap<>();
    /**
     * Each state maps to a copy-on-write set, so notification can iterate over a snapshot while
     * listeners are being added.
     */
    private final Map<ENetworkState, Set<ICoreAPIActionListener<ENetworkState>>> connectionsListeners = new ConcurrentHashMap<>();
    private final SocketReceiver socketReceiver;

    /**
     * Starts as DISCONNECTED and changes only through updateConnectionState, which the receiver
     * calls on every socket state event. The sender refuses tracked requests unless this value is
     * CONNECTED.
     */
    private ENetworkState networkState = ENetworkState.DISCONNECTED;
    private INetworkListener networkListener;
    private SocketSender socketSender;

    /**
     * May be null; the router then keeps the socket library's own defaults.
     */
    private SocketConfig socketConfig;

    /**
     * Requests sent this way are tracked by tid and answered through the processor.
     */
    @Override
    public <T> void sendRequest(@NonNull Context context, @NonNull CAPIRequest<T> requestProcessor) {
        Log.d(TAG, "SocketManager:sendRequest() requestProcessor: " + requestProcessor);
        socketSender.sendRequest(context, requestProcessor);
    }

    @Override
    public GeneralRequest.eRequestState sendRequest(@NonNull Context context, @NonNull GeneralRequest request) {
        Log.d(TAG, "SocketManager:sendRequest() request: " + request);
        return socketSender.sendRequest(context, request);
    }

    /**
     * The http client may come back null. Construction still succeeds, and the failure surfaces
     * later as PINNING_ERROR from connect.
     */
    public SocketManager(@NonNull NetworkManager.HostInfo hostInfo, @Nullable SocketConfig socketConfig) {
        Log.d(TAG, "SocketManager:SocketManager() with socketRouter: " + socketSender);
        this.socketConfig = socketConfig;
        socketSender = createSocketSender(createHttpClient(hostInfo));
        socketReceiver = createSocketReceiver();
    }

    /**
     * Builds a client that pins every listed key hash to the host's domain. Returns null if the
     * domain can't be derived or if the pinner rejects any hash. With an empty hash list the
     * pinner holds no pins, and OkHttp then does no pinning.
     */
    private static OkHttpClient createHttpClient(@NonNull NetworkManager.HostInfo hostInfo) {
        CertificatePinner.Builder certificatePinnerBuilder = new CertificatePinner.Builder();
        String domain = hostInfo.getDomain();

        if (domain == null) {
            Log.w(TAG, "SocketManager:createHttpClient() - Invalid URL for httpClient: " + hostInfo.url);
            return null;
        }

        for (String publicKeyHash : hostInfo.publicKeyHashes) {
            try {
                // OkHttp expects each pin to carry its algorithm prefix, so every raw hash gets
                // "sha256/" in front of it.
                certificatePinnerBuilder = certificatePinnerBuilder.add(domain, "sha256/" + publicKeyHash);
            } catch (IllegalArgumentException e) {
                Log.w(TAG, "SocketManager:createHttpClient invalid pin hash");
                return null;
            }
        }
        // How much HTTP traffic gets logged depends on the log level configured for the host.
        HttpLoggingInterceptor mHttpLoggingInterceptor = new HttpLoggingInterceptor(Log.get());

        mHttpLoggingInterceptor.setLevel(com.obrenor.utils.Log.getHttpInterceptorLogLevel(hostInfo.logLevel));
        return new OkHttpClient.Builder()
                .addInterceptor(mHttpLoggingInterceptor)
                .certificatePinner(certificatePinnerBuilder.build())
                .build();
    }

    /**
     * The receiver keeps this manager so it can reach the shared maps and the connection state.
     */
    private SocketReceiver createSocketReceiver() {
        return new SocketReceiver(this);
    }

    private SocketSender createSocketSender(OkHttpClient httpClient) {
        return new SocketSender(this, httpClient);
    }

    @Override
    public void addConnectionListener(@NonNull ENetworkState networkState, @NonNull ICoreAPIActionListener<ENetworkState> connectionListener) {
        Log.d(TAG, "SocketManager:addConnectionListener() networkState: " + networkState + " connectionListener: " + connectionListener);
        // The set is taken out and put back rather than updated in place. Between those two steps,
        // a getConnectionListeners call for this state returns null. Adding the same listener
        // twice keeps a single entry, since the container is a set.
        Set<ICoreAPIActionListener<ENetworkState>> connectionListeners = connectionsListeners.remove(networkState);
        if (connectionListeners == null) {
            connectionListeners = new CopyOnWriteArraySet<>();
        }
        Log.d(TAG, "SocketManager:addConnectionListener" + (connectionListeners instanceof CopyOnWriteArraySet));
        connectionListeners.add(connectionListener);
        connectionsListeners.put(networkState, connectionListeners);
    }

    @Override
    public <T> void addEventProcessor(@NonNull EventProcessor<T> eventListenerProcessor) {
        Log.d(TAG, "SocketManager:addEventProcessor() eventListenerProcessor: " + eventListenerProcessor);
        String eventName = eventListenerProcessor.getEventName();

        // A second processor with the same event name replaces the first.
        eventListeners.put(eventName, eventListenerProcessor);
    }

    @Override
    public <T> void addEventProcessors(@NonNull List<EventProcessor<?>> eventListenerProcessors) {
        Log.d(TAG, "SocketManager:addEventProcessors() eventListenerProcessors: " + eventListenerProcessors);
        for (EventProcessor<?> eventListener : eventListenerProcessors)
            addEventProcessor(eventListener);
    }

    /**
     * Drops all pending requests without calling their listeners, then drops every registration.
     * It also detaches the socket's listeners through the sender. The socket itself stays open,
     * and the connection state is not reset.
     */
    @Override
    public void clearData() {
        Log.d(TAG, "SocketManager:clearData()");
        pendingRequests.clear();
        eventListeners.clear();
        connectionsListeners.clear();
        networkListener = null;
        // Needs connect to have run first, because the router clears listeners on the socket that
        // connect creates.
        socketSender.clearData();
    }

    @Override
    public EConnectionRequest connect(@NonNull Context context, @NonNull String url, @NonNull String path) {
        Log.d(TAG, "SocketManager:connect() ");
        // The receiver is handed over so the router can wire the socket's state and packet events
        // to it.
        return socketSender.connect(context, url, path, socketReceiver);
    }

    @Override
    public Set<ICoreAPIActionListener<ENetworkState>> getConnectionListeners(ENetworkState networkState) {
        Log.d(TAG, "SocketManager:getConnectionListeners() networkState: " + networkState);
        return connectionsListeners.get(networkState);
    }

    @Override
    @NonNull
    public ENetworkState getConnectionState() {
        return networkState;
    }

    @Override
    public EventProcessor getEventListenerProcessor(@NonNull String eventName) {
        Log.d(TAG, "SocketManager:getEventListenerProcessor() eventName: " + eventName);
        return eventListeners.get(eventName);
    }

    @Override
    @Nullable
    public INetworkListener getNetworkListener() {
        return networkListener;
    }

    @Override
    public CAPIRequest getRequest(@NonNull String tid) {
        Log.d(TAG, "SocketManager:getRequest() tid: " + tid);
        // Removal makes the lookup one-shot: a second reply with the same tid finds nothing, and
        // the receiver logs it as unknown.
        CAPIRequest foundRequest = pendingRequests.remove(tid);
        return foundRequest;
    }

    @Override
    public SocketConfig getSocketConfig() {
        return socketConfig;
    }

    @Override
    public <T> void putRequest(@NonNull CAPIRequest<T> requestProcessor) {
        // Keyed by the tid of the wrapped request; a second request with the same tid replaces the
        // first.
        pendingRequests.put(requestProcessor.getRequest().getTid(), requestProcessor);
    }

    @Override
    public <T> void removeEventProcessor(@NonNull String eventName) {
        Log.d(TAG, "SocketManager:removeEventProcessor() eventName: " + eventName);
        eventListeners.remove(eventName);
    }

    @Override
    public <T> void removeEventProcessors(@NonNull List<String> eventNames) {
        Log.d(TAG, "SocketManager:removeEventProcessors() eventNames: " + eventNames);
        for (String eventName : eventNames)
            eventListeners.remove(eventName);
    }

    @Override
    public void setAuthToken(@NonNull String authToken) {
        Log.d(TAG, "SocketManager:setAuthToken()");
        // The token is only stored here. The router reads it when it builds the query for a
        // reconnect attempt.
        socketSender.setAuthToken(authToken);
    }

    @Override
    public void setNetworkListener(@Nullable INetworkListener networkListener) {
        Log.d(TAG, "SocketManager:setNetworkListener()");
        this.networkListener = networkListener;
    }

    @Override
    public void setSessionId(@NonNull String sessionId) {
        Log.d(TAG, "SocketManager:setSessionId()");
        socketSender.setSessionId(sessionId);
    }

    @Override
    public void shutdown() {
        Log.d(TAG, "SocketManager:shutdown()");
        // Disconnects the socket and removes its listeners; the registrations in this manager's
        // maps are kept.
        socketSender.shutdown();
    }

    @Override
    public void updateConnectionState(@NonNull ENetworkState networkState) {
        // No listeners are notified here; the receiver notifies them after calling this method.
        this.networkState = networkState;
    }

}
