package com.obrenor.minirtcsdk.devicelayer;

import android.content.Context;
import android.content.IntentFilter;
import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;

import androidx.annotation.NonNull;

/**
 * This class opens the line between the device and the SDKs
 */
public class DeviceLayer {
    private final static String TAG = DeviceLayer.class.getName();

    /**
     * Connection manager which provides network state change's information
     */
    private ConnectivityManager connectivityManager;

    private NetworkReceiver networkReceiver;

    private INetworkConnectionChangedStatusListener callerNetworkListener;

    private OnNetworkConnectionStateChangedListener innerNetworkListener;

    /**
     * Network information handed to the network receiver
     */
    private NetworkInfo currentNetworkInfo = null;

    private AudioManager audioManager;

    private DeviceLayerPermissionManager deviceLayerPermissionManager;

    private TelephonyManager telephonyManager;

    private final AudioFocusListener focusListener = new AudioFocusListener();

    private final TelephonyPhoneStateListener telephonyPhoneStateListener = new TelephonyPhoneStateListener();

    /**
     * Static so the install-time permissions can be checked before any instance or receiver
     * exists.
     */
    public static DeviceLayerPermissionResult checkEssentialPermissions(@NonNull Context context) { return DeviceLayerPermissionManager.checkEssentialPermissions(context); }

    /**
     * Lazily creates one shared instance bound to the application context, so later callers'
     * contexts are ignored; the check is unsynchronized.
     */
    public static DeviceLayer getInstance(Context context) {
        if (deviceLayerInstance == null)
            deviceLayerInstance = new DeviceLayer(context.getApplicationContext());

        return deviceLayerInstance;
    }

    private static DeviceLayer deviceLayerInstance = null;

    /**
     * Creates an instance of device layer
     *
     * @param appContext application context
     */
    private DeviceLayer(Context appContext) {
        connectivityManager = (ConnectivityManager) appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);

            // callerNetworkListener is always null here, so the inner listener drops events until
            // setNetworkListener supplies one.
            this.innerNetworkListener = new OnNetworkConnectionStateChangedListener(this.callerNetworkListener);
            // The receiver ignores the network info argument and reads the active network itself
            // on every broadcast.
            this.networkReceiver = new NetworkReceiver(this.currentNetworkInfo, this.innerNetworkListener);
            appContext.registerReceiver(this.networkReceiver, intentFilter);
        }

        this.audioManager = (AudioManager)appContext.getSystemService(Context.AUDIO_SERVICE);
        this.deviceLayerPermissionManager = new DeviceLayerPermissionManager(appContext);

        this.telephonyManager = (TelephonyManager) appContext.getSystemService(Context.TELEPHONY_SERVICE);
        if (this.telephonyManager != null) {
            this.telephonyManager.listen(telephonyPhoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
        }
    }

    /**
     * Sets listener object which is notified when we receive network state change broadcast
     *
     * @param listener listener object
     */
    public void setNetworkListener(INetworkConnectionChangedStatusListener listener) {
        this.callerNetworkListener = listener;
        this.innerNetworkListener.setCallerNetworkListener(listener);
    }

    /**
     * Returns current network state
     *
     * @return "connected" if the active network is connected, otherwise "disconnected"
     */
    public String getCurrentNetworkState() {
        if (connectivityManager == null) {
            return "disconnected";
        } else if (connectivityManager.getActiveNetworkInfo() == null) {
            return "disconnected";
        } else if (connectivityManager.getActiveNetworkInfo().getState() == NetworkInfo.State.CONNECTED) {
            return "connected";
        }
        return "disconnected";
    }

    /**
     * Returns current call state
     *
     * @return Returns the current call state which is specified by {@link android.telephony.TelephonyManager} constants
     */
    public int getCurrentCallState() {
        return telephonyPhoneStateListener.getState();
    }

    /**
     * Check audio and/or video permissions
     *
     * @param isAudioEnabled whether audio permission should be checked
     * @param isVideoEnabled whether video permission should be checked
     * @return {@link DeviceLayerPermissionResult}
     */
    public DeviceLayerPermissionResult hasPermissions(boolean isAudioEnabled, boolean isVideoEnabled) {

        DeviceLayerPermissionResult result = new DeviceLayerPermissionResult();

        if (isAudioEnabled){
            result = result.and(this.deviceLayerPermissionManager.hasPermissions(EPermissionType.AUDIO_PERMISSION));
        }

        if (isVideoEnabled){
            result = result.and(this.deviceLayerPermissionManager.hasPermissions(EPermissionType.VIDEO_PERMISSION));
        }

        return result;
    }

    /**
     * Releases device layer internal objects like network receiver that is registered to receive network state changes broadcasts
     *
     * @param appContext application context
     */
    public void release(Context appContext) {
        if (networkReceiver != null) {
            appContext.getApplicationContext().unregisterReceiver(networkReceiver);
            networkReceiver = null;
        }
        if (telephonyPhoneStateListener != null && telephonyManager != null) {
            // remove binding of phone state listener
            telephonyManager.listen(telephonyPhoneStateListener,PhoneStateListener.LISTEN_NONE);
        }
        if (deviceLayerInstance == this) {
            deviceLayerInstance = null;
        }
    }

    /**
     * Requests permanent focus for voice communication with no delayed gain, so a denied request
     * is only logged.
     */
    public void requestAudioFocus(Handler handler) {
        AudioAttributes mPlaybackAttributes = new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_VOICE_COMMUNICATION)
                .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                .build();

        AudioFocusRequest focusRequest =
                new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
                        .setAudioAttributes(mPlaybackAttributes)
                        .setAcceptsDelayedFocusGain(false)
                        .setOnAudioFocusChangeListener(this.focusListener, handler)
                        .build();

        int res = this.audioManager.requestAudioFocus(focusRequest);
        Log.d(TAG, "requestAudioFocus: " + res);
    }

    /**
     * Rebuilds a request with the same attributes, listener and handler as requestAudioFocus so
     * the abandon call matches it.
     */
    public void releaseAudioFocus(Handler handler) {
        AudioAttributes mPlaybackAttributes = new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_VOICE_COMMUNICATION)
                .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                .build();

        AudioFocusRequest focusRequest =
                new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
                        .setAudioAttributes(mPlaybackAttributes)
                        .setAcceptsDelayedFocusGain(false)
                        .setOnAudioFocusChangeListener(this.focusListener, handler)
                        .build();

        int res = this.audioManager.abandonAudioFocusRequest(focusRequest);
        // The log tag reads "requestAudioFocus" although this logs the abandon result.
        Log.d(TAG, "requestAudioFocus: " + res);
    }
}
