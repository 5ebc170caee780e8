/*
 * Passes a socket emitter callback on to a network listener, tagging it with the fixed state this
 * router was built for and handing over the emitter's raw arguments unchanged.
 */
package com.obrenor.clientcore.network.socket.network_listener;

import com.obrenor.utils.logger.Log;

import io.socket.emitter.Emitter;

public class NetworkStateRouter implements Emitter.Listener {
    private static final String TAG = NetworkStateRouter.class.getName();

    private final INetworkListener networkListener;
    /**
     * Set once in the constructor, so an instance reports the same state each time it fires.
     */
    private final ENetworkState networkState;


    public NetworkStateRouter(ENetworkState networkState, INetworkListener networkListener) {
        this.networkState = networkState;
        this.networkListener = networkListener;
    }

    @Override
    public final void call(Object... args) {
        Log.d(TAG, "NetworkStateRouter: new state: " + networkState);
        networkListener.onNetworkStateChange(networkState, args);
    }
}
