package com.obrenor.client;

import androidx.annotation.NonNull;

import com.obrenor.clientcore.model.enums.EMediaConnectionState;

/**
 *  Interface definition for callbacks to be invoked when a NexmoMediaStatus occurs.
 */
public interface NexmoMediaStatusListener {
    /**
     * Called when the media connection state changes
     * @param callId The id of the call.
     * @param state The CoreSDK media connection state.
     */
    void onMediaConnectionStateChange(@NonNull String callId, @NonNull EMediaConnectionState state);
}
