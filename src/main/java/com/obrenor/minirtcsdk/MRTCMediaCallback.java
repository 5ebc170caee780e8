/*
 * Callback interface the app implements and the constructor hands to the native media object. The
 * on*Changed methods report the outcome of mute, earmuff and hold changes with a success flag,
 * direction and the affected media kinds. The send* methods ask the implementer to deliver mute or
 * hold state, SDP offers or termination, and each receives a completion handler for its outcome.
 * The remaining methods report status, sent DTMF digits and errors keyed by media ID.
 */
package com.obrenor.minirtcsdk;

import java.util.EnumSet;

import org.json.JSONObject;

public interface MRTCMediaCallback {

    void onMuteStateChanged(String mediaId, final String uuid, final String eventType,
                            final String direction,final boolean result, final EnumSet<EMRTCMediaType> mediaType,
                            String reasonStrValue);

    void onEarmuffStateChanged(String mediaId, final String uuid, final String eventType,
                               final String direction,final boolean result, final EnumSet<EMRTCMediaType> mediaType,
                               String reasonStrValue);

    void onHoldStateChanged(String mediaId, final String uuid, final String eventType,
                            final String direction, final boolean result, final EnumSet<EMRTCMediaType> mediaType,
                            String reasonStrValue);

    void mediaStatusUpdate(int resultCode, final String mediaId, String statusCode,
                           final String statusPhrase, String info);

    /**
     * Unlike sendHoldState, this carries no uuid or direction; muted and mediaTypes give the new
     * state for each kind.
     */
    void sendMuteState(String mediaId, final String conversationId, final String streamState, final String reason,
                       final boolean muted, final EnumSet<EMRTCMediaType> mediaTypes, String reasonStrValue,
                       SendMuteCompletionHandler completionHandler);

    void sendHoldState(String mediaId, final String uuid, final String conversationId, final String streamState,
                       final String reason, final boolean muted, final EnumSet<EMRTCMediaType> mediaTypes,
                       final String direction, SendHoldCompletionHandler completionHandler);

    /**
     * The media info and RTC info arrive as strings, with mediaInfoScheme sent alongside the media
     * info, for the implementer to forward with the SDP.
     */
    void sendSdpOffer(String mediaId, String conversationId, String uuId, String sdp,
                      String mediaInfo, String mediaInfoScheme, String rtcInfo,
                      SendOfferCompilationHandler completionHandler);



    void sendTerminateRtc(String mediaId, String statusCode, String statusPhrase,
                          String dialogId, String info, SendRtcTerminateHandler completionHandler);

    void statusUpdate(String mediaId, final String conversationId, final String statusInfo, final String peerConversationId);

    void onSendDTMFCallback(final String mediaId, final String digits, final String conversationId);

    /**
     * Error details arrive as a JSONObject alongside the status code and phrase.
     */
    void onError(String mediaId, final String statusCode, final String statusPhrase, final JSONObject errInfo);

}
