/*
 * Declares the asynchronous network calls the RTC layer makes to exchange SDP and control media
 * legs: offer, answer, mute, terminate, leg creation, prewarm legs and re-offers. No method
 * returns a value. Each takes an Android Context and reports its outcome through an
 * ICoreAPIActionListener whose type parameter carries the server's reply. MRtcManager calls
 * rtcCreate, createPrewarmLeg, createReoffer, rtcMute and rtcTerminate.
 */
package com.obrenor.clientcore.media;

import android.content.Context;

import androidx.annotation.NonNull;

import com.obrenor.clientcore.ICoreAPIActionListener;
import com.obrenor.clientcore.media.enums.ESdpType;
import com.obrenor.clientcore.model.PrewarmLegResponse;
import com.obrenor.clientcore.model.enums.ESuspendState;
import com.obrenor.clientcore.model.events.Rtc;
import com.obrenor.clientcore.model.request_info.SyncLegResponse;

public interface IRtcNetwork {

    void rtcOffer(@NonNull Context context, @NonNull String sdp, @NonNull String conversationId, @NonNull String memberId, @NonNull ICoreAPIActionListener<Void> apiActionListener);

    void rtcAnswer(@NonNull Context context, @NonNull String sdp, @NonNull String conversationId, @NonNull String memberId, @NonNull ICoreAPIActionListener<Void> apiActionListener);

    void rtcMute(@NonNull Context context, @NonNull String conversationId, @NonNull String rtcId, @NonNull String memberId, @NonNull ESuspendState muteState, @NonNull ICoreAPIActionListener<Void> apiActionListener);

    void rtcTerminate(@NonNull Context context, @NonNull String conversationId, @NonNull String memberId, @NonNull String rtcId, @NonNull ICoreAPIActionListener<Void> apiActionListener);

    /**
     * The listener receives the created Rtc. MRtcManager hands its id to the engine's offer
     * completion handler.
     */
    void rtcCreate(@NonNull Context mContext, @NonNull String mSdp, @NonNull String mCurrentConversationId, @NonNull String myInternalMemberId, @NonNull ICoreAPIActionListener<Rtc> coreAPIActionListener);

    /**
     * Takes only an SDP and its type, with no conversation or member id. The PrewarmLegResponse
     * supplies the rtc id and the answer SDP.
     */
    void createPrewarmLeg(@NonNull Context mContext, @NonNull String mSdp, @NonNull ESdpType sdpType, @NonNull ICoreAPIActionListener<PrewarmLegResponse> coreAPIActionListener);

    /**
     * Re-offers on an existing rtc id. The SyncLegResponse carries the answer SDP and an rtc id.
     */
    void createReoffer(@NonNull Context mContext, @NonNull String mSdp, @NonNull String conversationId, @NonNull String memberId, @NonNull String rtcId, @NonNull ICoreAPIActionListener<SyncLegResponse> coreAPIActionListener);
}
