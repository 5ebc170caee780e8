/*
 * Bridges the MRTCMedia engine and the client core. Core calls for enable, disable, suspend,
 * resume, DTMF and answer are forwarded into MRTCMedia after core enums are translated to engine
 * enums. The engine is built with this manager as its callback target. Engine callbacks become
 * IRtcNetwork requests whose replies are passed back to the engine's completion handlers, or
 * InternalMediaStatusEvents for one registered listener. init must run first because it sets
 * rtcNetwork, applicationContext and mRtcMedia. Offer, mute and terminate consult the prewarm leg
 * manager by conversation id and may swap in the prewarm leg's conversation and member ids.
 */
package com.obrenor.clientcore.media;

import android.content.Context;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;

import com.obrenor.client.NexmoClientPrewarmLegManager;
import com.obrenor.client.PrewarmLeg;
import com.obrenor.clientcore.ICoreAPIActionListener;
import com.obrenor.clientcore.ICoreEventListener;
import com.obrenor.clientcore.IRtcManager;
import com.obrenor.clientcore.action_listener.CoreConversationApiError;
import com.obrenor.clientcore.media.enums.ERtcStreamType;
import com.obrenor.clientcore.media.enums.ESdpType;
import com.obrenor.clientcore.model.PrewarmLegResponse;
import com.obrenor.clientcore.model.enums.EMediaConnectionState;
import com.obrenor.clientcore.model.enums.EMediaType;
import com.obrenor.clientcore.model.enums.ESuspendState;
import com.obrenor.clientcore.model.events.InternalMediaStatusEvent;
import com.obrenor.clientcore.model.events.Rtc;
import com.obrenor.clientcore.model.request_info.SyncLegResponse;
import com.obrenor.minirtcsdk.EMRTCMediaType;
import com.obrenor.minirtcsdk.EMRTCStreamType;
import com.obrenor.minirtcsdk.MRTCMedia;
import com.obrenor.minirtcsdk.MediaInfo;
import com.obrenor.minirtcsdk.SendHoldCompletionHandler;
import com.obrenor.minirtcsdk.SendMuteCompletionHandler;
import com.obrenor.minirtcsdk.SendOfferCompilationHandler;
import com.obrenor.minirtcsdk.SendRtcTerminateHandler;
import com.obrenor.utils.logger.ILogger;
import com.obrenor.utils.logger.Log;

import java.util.Arrays;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONObject;

/**
 * Implements IRtcManager both as the core-facing media API and as the receiver of MRTCMedia
 * callbacks, since initMedia passes this instance to the engine constructor.
 */
public class MRtcManager implements IRtcManager {


    /**
     * Filled once in the static block with the four values NONE, SEND, RECEIVE and SEND_RECEIVE. A
     * type outside these looks up null.
     */
    private static final Map<ERtcStreamType, EMRTCStreamType> streamTypeMap = new HashMap<>();
    /**
     * Only AUDIO and VIDEO are entered, so only those two translate in translateMediaType.
     */
    private static final Map<EMediaType, EMRTCMediaType> mediaTypeMap = new HashMap<>();
    private static final String TAG = MRtcManager.class.getName();

    /**
     * Engine instance, created in initMedia and null until then. Each forwarding method
     * dereferences it.
     */
    private MRTCMedia mRtcMedia;
    private IRtcNetwork rtcNetwork;
    /**
     * Taken from the context given to init and passed into every IRtcNetwork call and into
     * MRTCMedia.initialize.
     */
    private Context applicationContext;

    /**
     * A single slot, so a second registration replaces the first listener instead of adding to it.
     */
    private ICoreEventListener<InternalMediaStatusEvent> mediaListener;

    /**
     * Looked up by conversation id in sendSdpOffer, sendMuteState and sendTerminateRtc. Only the
     * one-argument constructor sets it.
     */
    private NexmoClientPrewarmLegManager prewarmLegManager;

    static {
        mediaTypeMap.put(EMediaType.AUDIO, EMRTCMediaType.AUDIO);
        mediaTypeMap.put(EMediaType.VIDEO, EMRTCMediaType.VIDEO);

        streamTypeMap.put(ERtcStreamType.NONE, EMRTCStreamType.STREAM_TYPE_NONE);
        streamTypeMap.put(ERtcStreamType.SEND, EMRTCStreamType.STREAM_TYPE_SEND);
        streamTypeMap.put(ERtcStreamType.RECEIVE, EMRTCStreamType.STREAM_TYPE_RECEIVE);
        streamTypeMap.put(ERtcStreamType.SEND_RECEIVE, EMRTCStreamType.STREAM_TYPE_SEND_RECEIVE);
    }

    /**
     * Leaves prewarmLegManager null.
     */
    public MRtcManager(){}

    public MRtcManager(NexmoClientPrewarmLegManager prewarmLegManager){
        this.prewarmLegManager = prewarmLegManager;
    }

    @Override
    public void init(@NonNull IRtcNetwork rtcNetwork,
                     @NonNull Context context,
                     @NonNull ILogger.eLogLevel logLevel,
                     long logKey,
                     String[] iceServerUrls,
                     boolean useFirstIce,
                     boolean extraContribution) {
        Log.d(TAG,"MRtcManager:init with rtcNetwork: " +rtcNetwork + " context: " +context);
        // Stored before the engine is built, because engine callbacks such as sendSdpOffer route
        // through it.
        this.rtcNetwork = rtcNetwork;

        // Keeps the application context rather than the caller's, so the stored reference does not
        // tie the manager to a shorter-lived context.
        applicationContext = context.getApplicationContext();
        // Must follow the assignment above, because initMedia reads applicationContext.
        initMedia(logLevel, logKey, iceServerUrls, useFirstIce, extraContribution);
    }

    @Override
    public void initMedia(@NonNull ILogger.eLogLevel logLevel, long logKey, String[] iceServerUrls, boolean useFirstIce, boolean extraContribution) {
        Log.d(TAG,"MRtcManager:initMedia with logLevel: " +logLevel +" logKey: " +logKey +" iceServerUrls: " +Arrays.toString(iceServerUrls) +" useFirstIceCandidate: " +useFirstIce);
        // Relies on applicationContext having been set by init. Calling initMedia again builds a
        // fresh engine and drops the old reference.
        MRTCMedia.initialize(applicationContext);
        // Passing this makes this manager the engine's callback target for status updates, offers,
        // mute and terminate requests.
        mRtcMedia = new MRTCMedia(this, logLevel, logKey, iceServerUrls, useFirstIce, extraContribution);
    }

    @Override
    public void registerToInteralMediaStatusEvents(ICoreEventListener<InternalMediaStatusEvent> listener) {
        // Overwrites any earlier listener. mediaStatusUpdate reads this field at event time.
        mediaListener = listener;
    }

    @Override
    public void unregisterToInteralMediaStatusEvents(){
        mediaListener = null;
    }

    @Override

    public void enableMedia(
            @NonNull MediaInfo info,
            @NonNull ERtcStreamType audioStreamType,
            @NonNull ERtcStreamType videoStreamType) {

        Log.d(TAG,"MRtcManager:enableMedia with mediaInfo: " +info +" audioStreamType: " +audioStreamType +" videoStreamType: " +videoStreamType);
        // Delegates with an empty existing rtc id, which the engine receives unchanged.
        enableMedia(info, audioStreamType, videoStreamType, "");
    }

    @Override
    public void enableMedia(
            @NonNull MediaInfo info,
            @NonNull ERtcStreamType audioStreamType,
            @NonNull ERtcStreamType videoStreamType,
            @NonNull String existingRtcId) {

        Log.d(TAG,"MRtcManager:enableMedia with mediaInfo: " +info +" audioStreamType: " +audioStreamType +" videoStreamType: " +videoStreamType +" existingRtcId: " +existingRtcId);
        // Each call translates both stream types and tags the request with a fresh random UUID.
        // For example, SEND_RECEIVE audio and NONE video become STREAM_TYPE_SEND_RECEIVE and
        // STREAM_TYPE_NONE.
        mRtcMedia.enableMedia(
                info,
                translateStreamType(audioStreamType),
                translateStreamType(videoStreamType),
                UUID.randomUUID().toString(), existingRtcId);
    }

    @Override
    public void mediaStatusUpdate(
            int status,
            String streamId,
            String conversationId,
            String memberId,
            String mediaId) {

        Log.d(TAG,"MRtcManager:mediaStatusUpdate with status: " +status +" conversationId: " +conversationId +" memberId: " +memberId +" mediaId: " +mediaId);
        // Converts the engine's integer status. A value with no matching state yields null, and
        // the update is dropped without an event.
        EMediaConnectionState state = EMediaConnectionState.getState(status);
        if (state == null) {
            return;
        }
        // streamId goes into the event. mediaId is only logged.
        InternalMediaStatusEvent mediaStatusEvent = new InternalMediaStatusEvent(memberId, conversationId, streamId, state);
        // Dropped without notifying anyone if no listener is registered or after unregister.
        ICoreEventListener<InternalMediaStatusEvent> listener = mediaListener;
        if (listener != null) {
            listener.onEvent(mediaStatusEvent);
        }
    }

    @VisibleForTesting
    EMRTCStreamType translateStreamType(@NonNull ERtcStreamType streamType) {
        Log.d(TAG,"MRtcManager:translateStreamType with streamType:" +streamType);
        return streamTypeMap.get(streamType);
    }

    @Override
    public void disableMedia(@NonNull String mediaId) {
        Log.d(TAG,"MRtcManager:disableMedia with mediaId: " +mediaId);
        // Each disable request carries a new random UUID.
        mRtcMedia.disableMedia(mediaId, UUID.randomUUID().toString());
    }

    @Override
    public void reconnectMedia(@NonNull String mediaId) {
        Log.d(TAG,"MRtcManager:reconnectMedia with mediaId: " +mediaId);
        mRtcMedia.reconnectMedia(mediaId);
    }

    @Override
    public boolean suspendMedia(@NonNull String mediaId, @NonNull EnumSet<EMediaType> mediaTypes) {

        String TAG = MRtcManager.TAG;
        Log.d(TAG,"MRtcManager:suspendMedia with mediaId: " +mediaId +" mediaTypes: " +mediaTypes);
        // The translated set is checked instead of the input. An empty input set gives an empty
        // result and the method returns false without calling the engine.
        EnumSet<EMRTCMediaType> translatedMediaTypes = translateMediaType(mediaTypes);
        if (translatedMediaTypes.isEmpty()) {
            Log.c(TAG,"MRtcManager:suspendMedia empty types");
            return false;
        }
        // Returning true only means the request was handed to the engine, not that the suspend
        // succeeded.
        mRtcMedia.suspendMedia(mediaId, translatedMediaTypes, UUID.randomUUID().toString());
        return true;
    }

    @Override
    public boolean resumeMedia(@NonNull String mediaId, @NonNull EnumSet<EMediaType> mediaTypes) {
        String TAG = MRtcManager.TAG;
        Log.d(TAG,"MRtcManager:resumeMedia with mediaId: " +mediaId +" mediaTypes: " +mediaTypes);
        // Same guard as suspendMedia: an empty set returns false and skips the engine.
        EnumSet<EMRTCMediaType> translatedMediaTypes = translateMediaType(mediaTypes);
        if (translatedMediaTypes.isEmpty()) {
            Log.c(TAG,"MRtcManager:resumeMedia empty types");
            return false;
        }
        mRtcMedia.resumeMedia(mediaId, translatedMediaTypes, UUID.randomUUID().toString());
        return true;
    }

    /**
     * Builds a fresh engine EnumSet by mapping each core type through mediaTypeMap. For example,
     * {AUDIO, VIDEO} becomes the engine's {AUDIO, VIDEO}, and an empty input gives an empty set.
     */
    private EnumSet<EMRTCMediaType> translateMediaType(@NonNull EnumSet<EMediaType> mediaTypes) {
        Log.d(TAG,"MRtcManager:translateMediaType with mediaTypes:" +mediaTypes);
        EnumSet<EMRTCMediaType> list = EnumSet.noneOf(EMRTCMediaType.class);
        for (EMediaType type : mediaTypes) {
            list.add(mediaTypeMap.get(type));
        }
        return list;
    }

    @Override
    public void sendDTMFDigits(@NonNull MediaInfo mediaInfo,
                               @NonNull String dtmfDigits,
                               @IntRange int tone,
                               @IntRange int pause) {
        Log.d(TAG,"MRtcManager:sendDTMFDigits with mediaInfo: " +mediaInfo +" digits: " +dtmfDigits +" duration: " +tone +" gap: " +pause);
        // Only the conversation id is taken from mediaInfo. The digit string, tone and pause
        // values pass through unchanged with a new UUID.
        mRtcMedia.sendDTMFDigits(mediaInfo.getConversationId(), dtmfDigits, tone, pause, UUID.randomUUID().toString());
    }

    @Override
    public void onSendDTMFCallback(@NonNull String mediaId,
                                   @NonNull String errorMessage,
                                   @NonNull String uuid) {
        // Completion of a DTMF send is only logged and reaches neither the listener nor the
        // network.
        Log.d(TAG,"MRtcManager:onSendDTMFCallback with mediaId: " +mediaId +" digit: " +errorMessage +" uuid: " +uuid);
    }

    @Override
    public void updateMediaInfo(@NonNull String mediaId, @NonNull MediaInfo mediaInfo) {
        Log.d(TAG,"MRtcManager:updateMediaInfo with currentMediaId: " +mediaId +" mediaInfo: " +mediaInfo);
        // Forwarded unchanged to the engine with no UUID.
        mRtcMedia.updateMediaInfo(mediaId, mediaInfo);
    }

    @Override
    public void answer(@NonNull String streamId, @NonNull String conversationId, @NonNull String memberId) {
        // Delegates with an empty conversation tag.
        answer(streamId, conversationId, memberId, "");
    }

    @Override
    public void answer(@NonNull String streamId, @NonNull String conversationId, @NonNull String memberId, @NonNull String conversationTag) {
        Log.d(TAG,"MRtcManager:answer with mediaId: " +streamId +" sdp: " +conversationId +" rtcId: " +memberId);
        // Arguments reach the engine in the order streamId, conversationId, conversationTag,
        // memberId. sendSdpOffer calls this as answer(streamId, answerSdp, rtcId, sessionId), so
        // the engine then receives stream id, answer SDP, session id and rtc id in that order.
        mRtcMedia.answerReceived(streamId, conversationId, conversationTag, memberId, UUID.randomUUID().toString());
    }

    /**
     * Picks one of four network paths from two facts: whether a prewarm leg exists for the
     * conversation, and whether rtcId is empty. Leg present with an empty rtcId creates the
     * prewarm leg. Leg present with rtcId "r1" re-offers on the leg's ids. No leg with "r1"
     * re-offers with conversation and streamName. No leg with an empty rtcId creates a new rtc.
     */
    @Override
    public void sendSdpOffer(@NonNull String sdpSdp,
                             @NonNull String conversation,
                             @NonNull String streamName,
                             @NonNull String streamId,
                             @NonNull String memberId,
                             @NonNull String rtcId,
                             @NonNull String sessionId,
                             @NonNull SendOfferCompilationHandler sendOfferCompilationHandler) {
        Log.d(TAG,"MRtcManager:sendSdpOffer with sdp:" +sdpSdp +" conversationId:" +conversation +" memberId:" +streamName +" mediaId: " +streamId +" uuid: " +memberId);

        // Lookup key is the conversation argument. Its result drives the branch choice below.
        PrewarmLeg prewarmLeg = prewarmLegManager.findPrewarmLeg(conversation);
        if (prewarmLeg != null && rtcId.isEmpty()){
            // Prewarm path: the leg is created from the SDP alone, because the server ties it to
            // no conversation yet.
            rtcNetwork.createPrewarmLeg(
                        applicationContext,
                        sdpSdp,
                        ESdpType.OFFER, new ICoreAPIActionListener<PrewarmLegResponse>() {
                            @Override
                            public void onSuccess(PrewarmLegResponse prewarmLegResponse) {
                                Log.d(TAG,"MRtcManager:createPrewarmLeg:onSuccess() with data: " +prewarmLegResponse);
                                // The leg learns its rtc id before the engine does. Then the
                                // handler reports that id, and answer feeds the returned answer
                                // SDP into the engine.
                                prewarmLeg.onSuccessfullyConnected(prewarmLegResponse.getRtcId());
                                sendOfferCompilationHandler.handle(prewarmLegResponse.getRtcId(), UUID.randomUUID().toString());
                                answer(streamId, prewarmLegResponse.getAnswerSdp(), prewarmLegResponse.getRtcId(), sessionId);
                            }

                            @Override
                            public void onError(CoreConversationApiError coreConversationApiError) {
                                Log.d(TAG,"MRtcManager:createPrewarmLeg:onError() with apiError: " +coreConversationApiError);
                                // Failure is passed to the prewarm leg only.
                                // sendOfferCompilationHandler is not called on this path.
                                prewarmLeg.onErrorConnecting(coreConversationApiError);
                            }
                        }
                );
        } else if (prewarmLeg != null && !rtcId.isEmpty()){
            // Re-offer on a prewarmed leg uses the leg's own conversation and member ids instead
            // of the conversation and streamName arguments.
            rtcNetwork.createReoffer(
                        applicationContext, sdpSdp ,prewarmLeg.getConversationId() , prewarmLeg.getMemberId(), rtcId, new ICoreAPIActionListener<SyncLegResponse>() {
                            @Override
                            public void onSuccess(SyncLegResponse response) {
                                Log.d(TAG,"MRtcManager:sendSdpOffer:onSuccess() with data: " +response);
                                // The handler receives the rtcId passed into sendSdpOffer, while
                                // answer uses the rtc id from the server response.
                                sendOfferCompilationHandler.handle(rtcId,UUID.randomUUID().toString().toString());
                                answer(streamId, response.getSdp(), response.getRtcId(), sessionId);
                            }

                            @Override
                            public void onError(CoreConversationApiError apiError) {
                                // Errors are only logged, so the engine's offer handler gets no
                                // completion call.
                                Log.d(TAG,"MRtcManager:sendSdpOffer:onError() with apiError: " +apiError);
                            }
                        }
                );
        } else if (!rtcId.isEmpty()){
            // Without a prewarm leg, streamName is sent in the member id slot of the re-offer.
            rtcNetwork.createReoffer(
                    applicationContext,
                    sdpSdp,
                    conversation,
                    streamName,
                    rtcId,
                    new ICoreAPIActionListener<SyncLegResponse>() {
                        @Override
                        public void onSuccess(SyncLegResponse response) {
                            Log.d(TAG,"MRtcManager:sendSdpOffer:onSuccess() with data: " +response);
                            // As in the prewarm re-offer, the handler receives the caller's rtcId
                            // and the answer carries the response's SDP and rtc id.
                            sendOfferCompilationHandler.handle(rtcId,UUID.randomUUID().toString().toString());
                            answer(streamId, response.getSdp(), response.getRtcId(), sessionId);
                        }

                        @Override
                        public void onError(CoreConversationApiError apiError) {
                            Log.d(TAG,"MRtcManager:sendSdpOffer:onError() with apiError: " +apiError);
                        }
                    }
            );
        } else {
            // New leg: streamName again fills the member id slot. This path does not call answer;
            // it only reports the created rtc id.
            rtcNetwork.rtcCreate(
                    applicationContext, sdpSdp, conversation, streamName, new ICoreAPIActionListener<Rtc>() {
                        @Override
                        public void onSuccess(Rtc data) {
                            Log.d(TAG,"MRtcManager:sendSdpOffer:onSuccess() with data: " +data);
                            // The id of the newly created Rtc becomes the rtc id the engine uses
                            // from here on.
                            sendOfferCompilationHandler.handle(data.getId(),UUID.randomUUID().toString());
                        }

                        @Override
                        public void onError(CoreConversationApiError apiError) {
                            // Only logged; the offer handler is not called on failure.
                            Log.d(TAG,"MRtcManager:sendSdpOffer:onError() with apiError: " +apiError);
                        }
                    }
            );
        }
    }

    @Override
    public void onHoldStateChanged(@NonNull String streamId,
                                   @NonNull String memberId,
                                   @NonNull String digit,
                                   @NonNull String sdp,
                                   boolean isHold,
                                   @NonNull EnumSet<EMRTCMediaType> emrtcMediaTypes,
                                   @NonNull String uuid) {

        // Hold state changes are only logged and produce no event or network call.
        Log.d(TAG,"MRtcManager:onHoldStateChanged with rtcId: " +streamId +" conversationId: " +memberId +" memberId: " +digit +" mediaId: " +sdp +" isHold: " +isHold +" mediaTypes: " +emrtcMediaTypes +" uuid: " +uuid);
    }

    @Override
    public void onMuteStateChanged(String streamId,
                                   String memberId,
                                   String digit,
                                   String sdp,
                                   boolean isMute,
                                   EnumSet<EMRTCMediaType> emrtcMediaTypes,
                                   @NonNull String uuid) {

        // Mute state changes are only logged.
        Log.d(TAG,"MRtcManager:onMuteStateChanged with rtcId: " +streamId +" conversationId: " +memberId +" memberId: " +digit +" mediaId: " +sdp +" isMute: " +isMute +" mediaTypes: " +emrtcMediaTypes +" uuid: " +uuid);
    }

    @Override
    public void onEarmuffStateChanged(@NonNull String streamId,
                                      @NonNull String memberId,
                                      @NonNull String digit,
                                      @NonNull String sdp,
                                      boolean isEarmuffed,
                                      @NonNull EnumSet<EMRTCMediaType> emrtcMediaTypes,
                                      @NonNull String uuid) {

        // Earmuff state changes are only logged.
        Log.d(TAG,"MRtcManager:onEarmuffStateChanged with rtcId: " +streamId +" conversationId: " +memberId +" memberId: " +digit +" mediaId: " +sdp +" isEarmuff: " +isEarmuffed +" mediaTypes: " +emrtcMediaTypes +" uuid: " +uuid);
    }

    @Override
    public void sendHoldState(@NonNull String rtcId,
                              @NonNull String conversationId,
                              @NonNull String memberId,
                              @NonNull String mediaId,
                              @NonNull String sdp,
                              boolean isHold,
                              @NonNull EnumSet<EMRTCMediaType> emrtcMediaTypes,
                              @NonNull String uuid,
                              @NonNull SendHoldCompletionHandler sendHoldCompletionHandler) {
    }

    @Override
    public void sendMuteState(
            String rtcId,
            String conversationId,
            String memberId,
            String mediaId,
            boolean isMute,
            EnumSet<EMRTCMediaType> emrtcMediaTypes,
            @NonNull String uuid,
            SendMuteCompletionHandler sendMuteCompletionHandler) {

        Log.d(TAG,"MRtcManager:sendMuteState with rtcId: " +rtcId +" conversationId: " +conversationId +" memberId: " +memberId +" mediaId: " +mediaId +" isMute: " +isMute +" mediaTypes: " +emrtcMediaTypes +" uuid: " +uuid);

        // When a prewarm leg exists for the conversation, its conversation and member ids replace
        // the arguments before the mute request is sent.
        PrewarmLeg leg = prewarmLegManager.findPrewarmLeg(conversationId);
        if (leg != null){
            conversationId = leg.getConversationId();
            memberId = leg.getMemberId();
        }

        rtcNetwork.rtcMute(applicationContext,
                conversationId,
                rtcId,
                memberId,
                isMute ? ESuspendState.ON : ESuspendState.OFF,
                new ICoreAPIActionListener<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                Log.d(TAG,"MRtcManager:sendMuteState:onSuccess()" );
                // Success reports true to the engine with a fresh UUID.
                sendMuteCompletionHandler.handle(true, UUID.randomUUID().toString());
            }

            @Override
            public void onError(CoreConversationApiError apiError) {
                Log.d(TAG,"MRtcManager:sendMuteState:onError() with apiError: " +apiError);
                // Failure reports false, so the engine learns the outcome either way.
                sendMuteCompletionHandler.handle(false, UUID.randomUUID().toString());
            }
        });
    }

    @Override
    public void sendTerminateRtc(@NonNull String rtcId,
                                 @NonNull String conversationId,
                                 @NonNull String memberId,
                                 @NonNull String streamId,
                                 @NonNull String sdp,
                                 @NonNull SendRtcTerminateHandler terminateRtcHandler) {

        Log.d(TAG,"MRtcManager:terminateRtc with rtcId:" +rtcId +" conversationId:" +conversationId +" memberId:" +memberId +" uuid: " +sdp);

         // The leg is read before removal so its ids can still be used below. It is removed
         // whatever the terminate request later returns.
         PrewarmLeg leg = prewarmLegManager.findPrewarmLeg(conversationId);
         prewarmLegManager.removePrewarmLeg(conversationId);

         // Same id substitution as sendMuteState, so terminate targets the prewarm leg's
         // conversation and member.
         if (leg != null) {
             conversationId = leg.getConversationId();
             memberId = leg.getMemberId();
         }

        rtcNetwork.rtcTerminate(applicationContext, conversationId, memberId, rtcId, new ICoreAPIActionListener<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                Log.d(TAG,"MRtcManager:sendTerminateRtc:onSuccess() with data: " +aVoid);
                // The handler receives only a fresh UUID, with no success flag.
                terminateRtcHandler.handle(UUID.randomUUID().toString());
            }

            @Override
            public void onError(CoreConversationApiError apiError) {
                Log.d(TAG,"MRtcManager:sendTerminateRtc:onError() with apiError: " +apiError);
                // The handler is called on error too, identically to success, so the engine always
                // gets a completion and cannot tell the two apart.
                terminateRtcHandler.handle(UUID.randomUUID().toString());
            }
        });
    }

    @Override
    public void onError(String s, String s1, String s2, JSONObject jsonObject) {
        // Engine errors are only logged. Nothing reaches mediaListener or the network, and the
        // JSON payload is not read.
        Log.d(TAG,"MRtcManager:onError with type: " +s +" uuid: " +s1 +" errorDescription: " +s2);
    }

    @Override
    public void statusUpdate(@NonNull String type,
                             @NonNull String streamType,
                             @NonNull String conversationId,
                             @NonNull String mediaId) {

        // Only logged. Connection state reaches listeners through mediaStatusUpdate instead.
        Log.d(TAG,"MRtcManager:statusUpdate with status: " +type +" conversationId: " +streamType +" memberId: " +conversationId +" mediaId: " +mediaId);
    }

}
