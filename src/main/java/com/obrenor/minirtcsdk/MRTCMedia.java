/*
 * Wraps a native media engine behind a Java API. The static initialize must run first: it stores
 * the application context and asset manager, loads the native library and sets up native Android
 * globals. Each constructor relies on that state to create its native peer, hand it the callback
 * and assets, and forward device-layer network changes to it. Every public operation logs its
 * arguments and delegates to that peer, and the media-state calls turn an EnumSet of media kinds
 * into separate audio and video flags. Only enableMedia checks permissions first, and it skips the
 * native call when they are missing.
 */
package com.obrenor.minirtcsdk;

import android.content.Context;
import android.content.res.AssetManager;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;

import com.obrenor.minirtcsdk.devicelayer.DeviceLayer;
import com.obrenor.minirtcsdk.devicelayer.DeviceLayerPermissionResult;
import com.obrenor.minirtcsdk.devicelayer.ENetworkState;
import com.obrenor.minirtcsdk.devicelayer.INetworkConnectionChangedStatusListener;
import com.obrenor.utils.logger.ILogger;
import com.obrenor.utils.logger.Log;

import java.util.EnumSet;

public class MRTCMedia {
    private static final String TAG = "MRTCMedia";

    /**
     * One loader shared by the whole process and passed to the native library once, in initialize.
     */
    private static final MiniRTCNativeLibraryLoader miniRTCNativeLibraryLoader = new MiniRTCNativeLibrary.DefaultLoader();
    /**
     * Static and set by initialize, so every instance created afterwards hands this same asset
     * manager to its native peer.
     */
    private static AssetManager assetManager = null;

    /**
     * Assigned once in the constructor and never null afterwards, because a null result throws
     * before any method can use it.
     */
    private MRTCMediaNative mrtcMediaNative = null;

    /**
     * Holds the application context, not the caller's context, so no activity is retained; the
     * constructor and checkPermission both read it.
     */
    private static Context context=null;
    private DeviceLayer deviceLayer;

    public MRTCMedia(MRTCMediaCallback callback, ILogger.eLogLevel logLevel, long config, String[] turnServers, boolean haveAudio, boolean haveVideo) {
        Log.d(TAG, "MRTCMedia cont");
        // Fails fast with IllegalStateException when the native library has not been loaded by
        // initialize.
        if (!MiniRTCNativeLibrary.isLoaded() || context.getApplicationContext() == null) {
            throw new IllegalStateException("MRTCMedia.initialize was not called before creating a MRTCMedia.");
        }

        // The native factory returns Object, so a result of another type would throw
        // ClassCastException here; the log level is passed as its numeric value.
        mrtcMediaNative = (MRTCMediaNative) nativeCreateRTCMedia(logLevel.getValue(), config, turnServers, haveAudio, haveVideo);

        if(mrtcMediaNative == null)
        {
            throw new RuntimeException("Failed to initialize MRTCMedia!");
        }

        // Hand the callback and assets over to the native side
        mrtcMediaNative.initialized(callback, assetManager);

        // Each network state change reported by the device layer is passed straight on to this
        // instance's native peer.
        deviceLayer = DeviceLayer.getInstance(context.getApplicationContext());
        deviceLayer.setNetworkListener(new INetworkConnectionChangedStatusListener() {
            @Override
            public void OnNetworkConnectionStatusChanged(ENetworkState enState) {
                mrtcMediaNative.onNetworkChanged(enState);
            }
        });

    }

    /**
     * Runs two checks. The essential-permission result is only logged, and the return value comes
     * from the audio/video check alone. For example, an essential permission may be missing while
     * microphone access is granted, and enabling audio only still returns true.
     */
    private boolean checkPermission(boolean haveAudio, boolean haveVideo) {
        DeviceLayerPermissionResult essentialPR = DeviceLayer.checkEssentialPermissions(context.getApplicationContext());
        if(!essentialPR.isSuccess()) {
            Log.w(TAG, "missing permissions:" + essentialPR.getMissingPermissions());
        }

        DeviceLayerPermissionResult permissionResult = deviceLayer.hasPermissions(haveAudio, haveVideo);
        if(!permissionResult.isSuccess()) {
            Log.w(TAG, "missing permissions:" + permissionResult.getMissingPermissions());
        }
        return permissionResult.isSuccess();
    }

    /**
     * Must be called before any constructor. The library has to be loaded before
     * nativeInitializeAndroidGlobals, because calling a native method whose library is not loaded
     * throws UnsatisfiedLinkError.
     */
    public static void initialize(Context context) {
        MRTCMedia.context = context.getApplicationContext();
        MiniRTCNativeLibrary.initialize(miniRTCNativeLibraryLoader);
        assetManager = context.getAssets();
        nativeInitializeAndroidGlobals(MRTCMedia.context);

    }
    

    public void answerReceived(String mediaID, String answer, String uID, String uuid, @NonNull String conversationId){
        Log.d(TAG, "mediaId=" + mediaID + " rtcId=" + uuid + " sdp=" + answer + " uuid = " + conversationId);
        mrtcMediaNative.answerReceived(mediaID, answer, uID, uuid, conversationId);
    }

    public void disableMedia(String mId, @NonNull String conversationId) {
        Log.d(TAG, "mediaId=" + mId + " uuid = " + conversationId);
        mrtcMediaNative.disableMedia(mId, conversationId);
    }

    /**
     * Only membership of AUDIO and VIDEO is passed on. For example, {AUDIO} becomes true, false,
     * and an empty set becomes false, false without being rejected here.
     */
    public void earmuffMedia(@NonNull String mediaId, @NonNull EnumSet<EMRTCMediaType> mediaKinds, @NonNull String conversationId) {
        Log.d(TAG, "earmuffMedia() mediaId=" + mediaId + " mediaTypes=" + mediaKinds + " uuid = " + conversationId);
        mrtcMediaNative.earmuffMedia(mediaId, mediaKinds.contains(EMRTCMediaType.AUDIO), mediaKinds.contains(EMRTCMediaType.VIDEO), conversationId);
    }

    public void enableMedia(MediaInfo mediaInfo, EMRTCStreamType enableAudio, EMRTCStreamType enableVideo, @NonNull String conversationId, String uuid){
        Log.d(TAG, mediaInfo.toString() + " enableAudio=" + enableAudio + " enableVideo=" + enableVideo + " uuid = " + conversationId + " existingRtcId = " + uuid);

        // A stream-type value of zero counts as not requested. For example, audio 0 with a
        // non-zero video value checks only the video permission. If the check fails, the call is
        // logged and dropped, and nothing reaches the native side.
        if(checkPermission(enableAudio.getValue() != 0, enableVideo.getValue() != 0)) {
            mrtcMediaNative.enableMedia(mediaInfo, enableAudio.getValue(), enableVideo.getValue(), conversationId, uuid);
        }
        else {
            Log.d(TAG, "enableMedia() missing permissions");
        }
    }

    /**
     * Uses the same EnumSet-to-flags mapping as earmuffMedia, so AUDIO and VIDEO can be held
     * independently.
     */
    public void holdMedia(@NonNull String mediaId, @NonNull EnumSet<EMRTCMediaType> mediaKinds, @NonNull String conversationId) {
        Log.d(TAG, "holdMedia() mediaId=" + mediaId + " mediaTypes=" + mediaKinds + " uuid = " + conversationId);
        mrtcMediaNative.holdMedia(mediaId, mediaKinds.contains(EMRTCMediaType.AUDIO), mediaKinds.contains(EMRTCMediaType.VIDEO), conversationId);
    }

    /**
     * Takes no media kinds or conversation ID; only the media ID reaches the native side.
     */
    public void reconnectMedia(@NonNull String mediaId) {
        Log.d(TAG, "reconnectMedia() mediaId=" + mediaId);
        mrtcMediaNative.reconnectMedia(mediaId);
    }

    public void resumeMedia(@NonNull String mediaId, @NonNull EnumSet<EMRTCMediaType> mediaKinds, @NonNull String conversationId) {
        Log.d(TAG, "resumeMedia() mediaId=" + mediaId + " mediaTypes=" + mediaKinds + " uuid = " + conversationId);
        mrtcMediaNative.resumeMedia(mediaId, mediaKinds.contains(EMRTCMediaType.AUDIO), mediaKinds.contains(EMRTCMediaType.VIDEO), conversationId);
    }

    public void suspendMedia(@NonNull String mediaId, @NonNull EnumSet<EMRTCMediaType> mediaKinds, @NonNull String conversationId) {
        Log.d(TAG, "suspendMedia() mediaId=" + mediaId + " mediaTypes=" + mediaKinds + " uuid = " + conversationId);
        mrtcMediaNative.suspendMedia(mediaId, mediaKinds.contains(EMRTCMediaType.AUDIO), mediaKinds.contains(EMRTCMediaType.VIDEO), conversationId);
    }

    public void unearmuffMedia(@NonNull String mediaId, @NonNull EnumSet<EMRTCMediaType> mediaKinds, @NonNull String conversationId) {
        Log.d(TAG, "unearmuffMedia() mediaId=" + mediaId + " mediaTypes=" + mediaKinds + " uuid = " + conversationId);
        mrtcMediaNative.unearmuffMedia(mediaId, mediaKinds.contains(EMRTCMediaType.AUDIO), mediaKinds.contains(EMRTCMediaType.VIDEO), conversationId);
    }

    public void unholdMedia(@NonNull String mediaId, @NonNull EnumSet<EMRTCMediaType> mediaKinds, @NonNull String conversationId) {
        Log.d(TAG, "unholdMedia() mediaId=" + mediaId + " mediaTypes=" + mediaKinds + " uuid = " + conversationId);
        mrtcMediaNative.unholdMedia(mediaId, mediaKinds.contains(EMRTCMediaType.AUDIO), mediaKinds.contains(EMRTCMediaType.VIDEO), conversationId);
    }

    public void sendDTMFDigits(@NonNull String mId, @NonNull String digits, @IntRange int duration, @IntRange int interToneGap, @NonNull String conversationId){
        Log.d(TAG, "sendDTMFDigits mediaId=" + mId + " digits=" + digits + " duration=" + duration + " gap=" + interToneGap);
        mrtcMediaNative.sendDTMFDigits(mId, digits, duration, interToneGap, conversationId);
    }

    public void updateMediaInfo(@NonNull String currentMediaId, MediaInfo updatedMediaInfo){
        Log.d(TAG, updatedMediaInfo.toString() + " currentMediaId=" + currentMediaId);
        mrtcMediaNative.updateMediaInfo(currentMediaId, updatedMediaInfo);
    }

    /**
     * The second parameter receives the constructor's config value as-is.
     */
    private static native Object nativeCreateRTCMedia(int logLevel, long methodPtr,
            String[] turnServers, boolean haveAudio, boolean haveVideo);
    /**
     * Receives the stored application context, not the context passed to initialize.
     */
    private static native void nativeInitializeAndroidGlobals(Context appContext);
}
