package com.obrenor.minirtcsdk.devicelayer;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Internal listener instance used for event fair up to SDK core
 */
public class OnNetworkConnectionStateChangedListener implements
        INetworkConnectionChangedStatusListener {
    private static final String TAG = OnNetworkConnectionStateChangedListener.class
            .getName();

    private INetworkConnectionChangedStatusListener callerNetworkListener;

    /**
     * Create an instance of {@link OnNetworkConnectionStateChangedListener}
     *
     * @param callerNetworkListener object hold caller listener
     */
    public OnNetworkConnectionStateChangedListener(@Nullable INetworkConnectionChangedStatusListener callerNetworkListener) {
        this.callerNetworkListener = callerNetworkListener;
    }

    /**
     * Forwards each receiver event to the caller; events arriving while no caller is set are
     * dropped, not queued.
     */
    @Override
    public void OnNetworkConnectionStatusChanged(@NonNull ENetworkState networkState) {
        Log.i(TAG, "OnNetworkConnectionStatusChanged state:" + networkState);
        if (callerNetworkListener != null) {
            callerNetworkListener.OnNetworkConnectionStatusChanged(networkState);
        }
    }


    /**
     * Define caller listener
     *
     * @param listener object hold caller listener
     */
    public void setCallerNetworkListener(@Nullable INetworkConnectionChangedStatusListener listener) {
        this.callerNetworkListener = listener;
    }
}
