/*
 * Sits between SocketManager and SocketRouter. A tracked request is first checked against the
 * manager's connection state, then registered in the manager's pending map, and then emitted by
 * the router. General requests skip both steps and return the router's result. Connect, token,
 * session and teardown calls pass straight through, and connect also supplies the manager's socket
 * config.
 */
package com.obrenor.clientcore.network.socket;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;

import com.obrenor.client.R;
import com.obrenor.clientcore.ICoreAPIActionListener;
import com.obrenor.clientcore.action_listener.CoreConversationApiError;
import com.obrenor.clientcore.model.enums.EConnectionRequest;
import com.obrenor.clientcore.network.socket.network_listener.ENetworkState;
import com.obrenor.clientcore.network.socket.socket_request.CAPIRequest;
import com.obrenor.clientcore.network.socket.socket_request.Request;
import com.obrenor.clientcore.network.socket.socket_request.ResponselessRequests.GeneralRequest;
import com.obrenor.utils.logger.Log;

import okhttp3.OkHttpClient;

class SocketSender {
    private static final String TAG = SocketSender.class.getName();
    private final ISocketManager socketManager;
    private final SocketRouter socketRouter;

    SocketSender(ISocketManager socketManager, OkHttpClient httpClient) {
        this(socketManager, new SocketRouter(httpClient));

        Log.d(TAG, "SocketSender:SocketSender()");
    }

    /**
     * Lets tests inject a router in place of the one built from the http client.
     */
    @VisibleForTesting
    private SocketSender(ISocketManager socketManager, SocketRouter socketRouter) {
        Log.d(TAG, "SocketSender:SocketSender() with socketRouter: " + socketRouter);
        this.socketManager = socketManager;
        this.socketRouter = socketRouter;
    }

    <T> void sendRequest(@NonNull Context context, @NonNull CAPIRequest<T> requestProcessor) {
        Log.d(TAG, "SocketSender:sendRequest() requestProcessor: " + requestProcessor);
        // Only CONNECTED passes. RECONNECTED, RECONNECTING and every other state fail at once
        // through the listener's error callback, and nothing is registered.
        if (!socketCanSendRequest()) {
            final Request<ICoreAPIActionListener<T>, T> request = requestProcessor.getRequest();
            request.getListener().onError(CoreConversationApiError.invalidNetworkState(context, context.getString(R.string.send_request_network_is_not_connected)));
            return;
        }

        final Request<ICoreAPIActionListener<T>, T> request = requestProcessor.getRequest();
        // The request is registered before the emit, so a reply that arrives right away finds it
        // pending. If the router then finds the socket not connected, the listener gets an error
        // while the entry stays pending until a reply with its tid arrives or clearData runs.
        socketManager.putRequest(requestProcessor);
        socketRouter.sendRequest(context, request);
    }

    GeneralRequest.eRequestState sendRequest(@NonNull Context context, @NonNull GeneralRequest request) {
        Log.d(TAG, "SocketSender:sendRequest() request: " + request);
        // There is no state check and no pending entry here; the router's own connection check
        // decides the result.
        GeneralRequest.eRequestState result = socketRouter.sendRequest(request);
        return result;
    }

    private boolean socketCanSendRequest() {
        return socketManager.getConnectionState() == ENetworkState.CONNECTED;
    }

    void clearData() {
        Log.d(TAG, "SocketSender:clearData()");
        this.socketRouter.clearData();
    }

    EConnectionRequest connect(@NonNull Context context, @NonNull String url, @NonNull String path, @NonNull SocketReceiver socketReceiver) {
        Log.d(TAG, "SocketSender:connect() ");
        // The config may be null, in which case the router keeps the library defaults.
        return socketRouter.connect(url, path, socketManager.getSocketConfig(), socketReceiver);
    }

    void setAuthToken(String authToken) {
        Log.d(TAG, "SocketSender:setAuthToken()");
        socketRouter.setAuthToken(authToken);
    }

    void setSessionId(@NonNull String sessionId) {
        Log.d(TAG, "SocketSender:setSessionId()");
        socketRouter.setSessionId(sessionId);
    }

    void shutdown() {
        Log.d(TAG, "SocketSender:shutdown()");
        socketRouter.shutdown();
    }

}
