package com.obrenor.clientcore;

import android.content.Context;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;

import com.obrenor.clientcore.media.IRtcNetwork;
import com.obrenor.clientcore.media.enums.ERtcStreamType;
import com.obrenor.clientcore.model.enums.EMediaType;
import com.obrenor.clientcore.model.events.InternalMediaStatusEvent;
import com.obrenor.minirtcsdk.MRTCMediaCallback;
import com.obrenor.minirtcsdk.MediaInfo;
import com.obrenor.utils.logger.ILogger;

import java.util.EnumSet;

/**
 * Also the MRTCMediaCallback, so the same object both drives media and receives its callbacks.
 */
public interface IRtcManager extends MRTCMediaCallback {

    /**
     * Init the rtc manager.
     *
     * @param rtcNetwork    - implemented IRtcNetwork interface
     * @param applicationContext   - the application context
     * @param mrtcLogLevel  - min level to print logs
     * @param mrtcAppId     - which app id to use
     * @param domains       - which domain to use
     * @param enableHWCodec - should try to enable Hardware codec on device
     * @param enableTrace   - should enable tracing
     */
    public void init(@NonNull IRtcNetwork rtcNetwork, @NonNull Context applicationContext, @NonNull ILogger.eLogLevel mrtcLogLevel, long mrtcAppId, @NonNull String[] domains, boolean enableHWCodec, boolean enableTrace);


    /**
     * Call to register and receive all internal media callback.
     *
     * @param listener - the listener.
     */
    void registerToInteralMediaStatusEvents(@NonNull ICoreEventListener<InternalMediaStatusEvent> listener);

    /**
     * Call to unregister and stop receiving all internal media callback.
     */
    void unregisterToInteralMediaStatusEvents();


    /**
     * enableMedia
     * media has been enabled(SDP should send to peer)
     *
     * @param rtcStreamType - the rtc stream type
     */
    public void enableMedia(@NonNull MediaInfo mediaInfo, @NonNull ERtcStreamType rtcStreamType, @NonNull ERtcStreamType liveOrPlayback);

    /**
     * enableMedia
     * Enable incoming media
     *
     * @param rtcStreamType - the rts stream type
     * @param callId_memberId_leg - the leg id
     */
    public void enableMedia(@NonNull MediaInfo mediaInfo, @NonNull ERtcStreamType rtcStreamType, @NonNull ERtcStreamType liveOrPlayback,@NonNull String callId_memberId_leg);

    /**
     * Called to disable incoming media.
     */
    public void disableMedia(@NonNull String callId_memberId_leg);

    /**
     * To update media info.
     * @param leg
     * @param mediaInfo
     */
    public void updateMediaInfo(@NonNull String leg, @NonNull MediaInfo mediaInfo);


    /**
     * To reconnect the media of the given leg.
     */
    public void reconnectMedia(@NonNull String leg);

    /**
     * To init media.
     *
     * @param mrtcLogLevel  - min level to print logs
     * @param mrtcAppId     - which app id to use
     * @param domains       - which domain to use
     * @param enableHWCodec - should enable hardware codec
     * @param enableTrace   - should enable tracing
     */
    public void initMedia(@NonNull ILogger.eLogLevel mrtcLogLevel, long mrtcAppId, @NonNull String[] domains, boolean enableHWCodec, boolean enableTrace);

    /**
     * to suspend media.
     *
     * @param callId_memberId_leg   -  the leg id
     * @param suspendVideo          -  the media types to suspend
     */
    public boolean suspendMedia(@NonNull String callId_memberId_leg, @NonNull EnumSet<EMediaType> suspendVideo);

    /**
     * to resume media.
     *
     * @param callId_memberId_leg  -  the leg id
     * @param resumeVideo          -  the media types to resume
     */
    public boolean resumeMedia(@NonNull String callId_memberId_leg, @NonNull EnumSet<EMediaType> resumeVideo);


    /**
     * The last argument is nullable and has no documented meaning here.
     */
    void answer(@NonNull String originLeg,@NonNull String callId_memberId, @NonNull String destLeg, String s);

    /**
     * Here the call id and member id are passed separately, unlike the other answer overload, and
     * the DTMF answer may be null.
     */
    void answer(@NonNull String callId, @NonNull String memberId, String dtmfAnswer);

    /**
     * Both durationInMs and intervalInMs must be 0 or greater, as their annotations require.
     */
    public void sendDTMFDigits(@NonNull MediaInfo mediaInfo , @NonNull String digits, @IntRange(from = 0) int durationInMs, @IntRange(from = 0) int intervalInMs);


}
