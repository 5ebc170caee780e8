package com.obrenor.minirtcsdk.devicelayer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import androidx.annotation.NonNull;

/**
 * This receiver trigger on network change's events
 */

public class NetworkReceiver extends BroadcastReceiver {

    private final static String TAG = NetworkReceiver.class.getName();

    /**
     * Listener object which is notified when network state changes e,g. disconnected, connected
     */
    private final INetworkConnectionChangedStatusListener listener;

    /**
     * Contains information of currently used network
     */
    private NetworkInfo networkInfo;

    /**
     * Creates an instance of {@link NetworkReceiver} object
     *
     * @param networkInfo network status information (not stored)
     * @param listener listener object which is notified when network state is changed
     */
    public NetworkReceiver(NetworkInfo networkInfo, INetworkConnectionChangedStatusListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, @NonNull Intent intent) {
        Log.d(TAG, "onReceive()");

        ConnectivityManager connectivityManager = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        // No active network means the device is offline, which is reported below as DISCONNECTED.
        networkInfo = connectivityManager.getActiveNetworkInfo();
        // The failover flag is only logged and does not change what is reported.
        boolean failOver = intent.getBooleanExtra(ConnectivityManager.EXTRA_IS_FAILOVER, false);

        Log.d(TAG, "isFailover: " + failOver);

        if (networkInfo == null) {
            listener.OnNetworkConnectionStatusChanged(ENetworkState.DISCONNECTED);
            return;
        }

        switch (networkInfo.getState()) {
            case CONNECTED:
                listener.OnNetworkConnectionStatusChanged(ENetworkState.CONNECTED);
                break;
            case DISCONNECTED:
                listener.OnNetworkConnectionStatusChanged(ENetworkState.DISCONNECTED);
                break;
            // Intermediate states such as CONNECTING or SUSPENDED send no event, so listeners keep
            // the last reported state.
            default:
                break;
        }
    }
}
