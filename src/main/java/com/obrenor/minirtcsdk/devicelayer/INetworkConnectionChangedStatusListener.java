package com.obrenor.minirtcsdk.devicelayer;

import androidx.annotation.NonNull;

/**
 * Public interface for notifying on Network changes
 */

public interface INetworkConnectionChangedStatusListener {
    /**
     * The state is never null; the receiver sends only CONNECTED or DISCONNECTED.
     */
    void OnNetworkConnectionStatusChanged(@NonNull ENetworkState networkState);
}
