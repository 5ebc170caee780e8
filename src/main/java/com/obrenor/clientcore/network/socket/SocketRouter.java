/*
 * Owns the socket.io client socket. connect builds the socket with websocket-only options and the
 * pinned OkHttp client, maps the socket's lifecycle events to ENetworkState values for the
 * receiver, and routes every raw packet from the underlying manager to the receiver as well. The
 * send methods emit a request by name with its JSON body, but only while the socket reports itself
 * connected. The session id and token are held here and copied into the connection query whenever
 * a reconnect is attempted. connect has to run before clearData or shutdown, since both act on the
 * socket it creates.
 */
package com.obrenor.clientcore.network.socket;

import android.content.Context;

import androidx.annotation.NonNull;

import com.obrenor.clientcore.action_listener.CoreConversationApiError;
import com.obrenor.clientcore.model.enums.EConnectionRequest;
import com.obrenor.clientcore.network.socket.event_listener.EventRouter;
import com.obrenor.clientcore.network.socket.network_listener.ENetworkState;
import com.obrenor.clientcore.network.socket.network_listener.NetworkStateRouter;
import com.obrenor.clientcore.network.socket.socket_request.Request;
import com.obrenor.clientcore.network.socket.socket_request.ResponselessRequests.GeneralRequest;
import com.obrenor.utils.logger.Log;

import io.socket.client.IO;
import io.socket.client.Socket;
import io.socket.emitter.Emitter;

import java.net.URISyntaxException;

import okhttp3.OkHttpClient;

class SocketRouter extends Emitter {

    private static final String TAG = SocketRouter.class.getName();
    /**
     * Null until connect succeeds in creating a socket, and replaced on each later connect.
     */
    Socket socket;
    String authToken;
    String sessionId;
    private OkHttpClient httpClient;

    void sendRequest(@NonNull Context context, @NonNull Request request) {
        Log.d(TAG, "SocketRouter:sendRequest() request: " + request);
        // This checks the library's own connection flag, which can differ from the state stored in
        // SocketManager.
        if (socket != null && socket.connected()) {
            socket.emit(request.getRequestName(), request.toJson());
        } else {
            // On failure the listener gets the error synchronously and nothing is emitted.
            request.getListener().onError(CoreConversationApiError.invalidNetworkState(context, "Couldn't send the request since the socket wasn't connected"));
        }
    }

    GeneralRequest.eRequestState sendRequest(@NonNull GeneralRequest request) {
        Log.d(TAG, "SocketRouter:sendRequest() request: " + request);
        if (socket != null && socket.connected()) {
            socket.emit(request.getRequestName(), request.toJson());
            return GeneralRequest.eRequestState.SUCCESS;
        } else
            return GeneralRequest.eRequestState.CONNECTION_ERROR;
    }

    SocketRouter(OkHttpClient httpClient) {
        Log.d(TAG, "SocketRouter:SocketRouter() ");
        this.httpClient = httpClient;
    }

    /**
     * Removes every listener on the socket, including the state routers wired in connect, but
     * leaves the socket connected. The packet routing on the manager stays in place.
     */
    void clearData() {
        Log.d(TAG, "SocketRouter:clearData()");
        socket.off();
    }

    EConnectionRequest connect(@NonNull String url, @NonNull String path, @NonNull SocketConfig socketConfig, @NonNull ISocketReceiver socketReceiver) {
        Log.d(TAG, "SocketRouter:connect() ");
        IO.Options options = new IO.Options();
        {
            // forceNew makes the library build a new manager instead of reusing one cached for the
            // same URL.
            options.forceNew = true;
            options.path = path;
            options.transports = new String[]{"websocket"};

            // A null client means pinning setup failed in SocketManager, so no socket is created.
            if (httpClient == null) {
                Log.w(TAG, "SocketRouter:connect() invalid websocket Pinning config");
                return EConnectionRequest.PINNING_ERROR;
            }

            // HTTP calls and the websocket both go through the pinned client.
            options.callFactory = httpClient;
            options.webSocketFactory = httpClient;

            // Without a config, the library's own reconnection and timeout defaults apply.
            if (socketConfig != null) {
                options.reconnectionDelay = socketConfig.wsReconnectionDelay;
                options.reconnectionDelayMax = socketConfig.wsReconnectionDelayMax;
                options.timeout = socketConfig.wsTimeout;
                options.randomizationFactor = socketConfig.wsRandomizationFactor;
            }
        }
        try {
            socket = IO.socket(url, options);
            Log.d(TAG, "SocketRouter:connect() socket: " + socket);
        } catch (URISyntaxException e) {
            Log.c(TAG, "SocketRouter:connect() couldn't create a socket", e);
            return EConnectionRequest.INVALID_URI_ERROR;
        }
        // Both "disconnect" and "reconnect_failed" map to DISCONNECTED, so listeners can't tell
        // them apart by state alone.
        socket.on("connect", new NetworkStateRouter(ENetworkState.CONNECTED, socketReceiver));
        socket.on("connect_error", new NetworkStateRouter(ENetworkState.CONNECT_ERROR, socketReceiver));
        socket.on("connect_timeout", new NetworkStateRouter(ENetworkState.CONNECT_TIMEOUT, socketReceiver));
        socket.on("disconnect", new NetworkStateRouter(ENetworkState.DISCONNECTED, socketReceiver));
        socket.on("reconnect", new NetworkStateRouter(ENetworkState.RECONNECTED, socketReceiver));
        socket.on("reconnect_failed", new NetworkStateRouter(ENetworkState.DISCONNECTED, socketReceiver));
        socket.on("connecting", new NetworkStateRouter(ENetworkState.CONNECTING, socketReceiver));
        socket.on("reconnecting", new NetworkStateRouter(ENetworkState.RECONNECTING, socketReceiver));

        // The query is not set before the first connect. Instead it is rebuilt here on each
        // reconnect attempt from the current session id and token, so values set after connect go
        // into the options for the next attempt.
        socket.io().on("reconnect_attempt", new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                options.query = "session_id=" + SocketRouter.this.sessionId + "&token=" + SocketRouter.this.authToken;
            }
        });

        // Raw packets are taken from the manager rather than the socket and passed to an
        // EventRouter bound to the receiver.
        socket.io().on("packet", new EventRouter(socketReceiver));

        Log.d(TAG, "Connecting to " + url);
        socket.connect();

        // SUCCESS only means the connection was started; the outcome arrives later through the
        // state listeners.
        return EConnectionRequest.SUCCESS;
    }

    void setAuthToken(String authToken) {
        Log.d(TAG, "SocketRouter:setAuthToken()");
        // Read only by the reconnect-attempt handler in connect.
        this.authToken = authToken;
    }

    void setSessionId(@NonNull String sessionId) {
        Log.d(TAG, "SocketRouter:setSessionId(): " + sessionId);
        this.sessionId = sessionId;
    }

    void shutdown() {
        Log.d(TAG, "SocketRouter:shutdown()");
        // Throws if connect never created a socket. disconnect() emits the socket's "disconnect"
        // event itself (the library refuses to have reserved events emitted from outside).
        socket.io().off();
        // The manager's listeners are gone by now, so no query update or packet routing runs. The
        // socket's own state listeners are still attached, so the disconnect still reaches the
        // receiver as DISCONNECTED.
        socket.disconnect();
        // Clears any listeners registered on this router itself as an Emitter.
        off();
    }
}
