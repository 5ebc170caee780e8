/*
 * Connects a native media engine, reached through the opaque handle in nativeObjectPtr, with a
 * Java MRTCMediaCallback. One group of methods forwards events and outgoing requests to the
 * callback after checking that initialized has run, and throws IllegalStateException if it has
 * not. A second group passes its arguments straight into static native methods together with the
 * handle, and throws RuntimeException if the handle is 0. For SDP offers, RTC termination and mute
 * changes, the callback also receives a completion handler that feeds the result back into native
 * code through the same handle. The audio and video flags are turned into an EMRTCMediaType set
 * before they reach the callback.
 */
package com.obrenor.minirtcsdk;

import android.content.res.AssetManager;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.util.Log;

import androidx.annotation.NonNull;

import com.obrenor.minirtcsdk.devicelayer.ENetworkState;

import java.util.EnumSet;

import org.json.JSONException;
import org.json.JSONObject;

public class MRTCMediaNative {

    private static final String TAG = "MRTCMedia";
    /**
     * Passed as the last argument to every native method below, because those methods are static
     * and have no other way to reach the native instance. It is fixed at construction, and the
     * methods that call native code directly refuse a value of 0.
     */
    private final long nativeObjectPtr;
    /**
     * Set only by initialized and never cleared here. Every method that touches mrtcMediaCallback
     * checks it first.
     */
    private boolean isInitialized = false;
    private MRTCMediaCallback mrtcMediaCallback;
    /**
     * Milliseconds, used both as the ToneGenerator tone length and as the sleep that follows it in
     * playDTMF.
     */
    private static final int DtmfPlayDuration = 100;
    /**
     * ToneGenerator takes a volume from 0 to 100, so this plays local DTMF tones at full volume on
     * the DTMF stream.
     */
    private static final int DtmfPlayVolume = 100;
    /**
     * Only stores the handle and does not validate it. The callback stays null, so the forwarding
     * methods throw until initialized is called.
     */
    public MRTCMediaNative(long objectPtr) {
        Log.d(TAG, "MRTCMediaNative const");
        nativeObjectPtr = objectPtr;
        mrtcMediaCallback = null;
    }

    /**
     * Must run before any method that forwards to the callback. A second call replaces the stored
     * callback, and the earlier one receives nothing further from this object.
     */
    public void initialized(MRTCMediaCallback mrtcMediaCallback, AssetManager assetManager){
        Log.d(TAG, "initialized");
        isInitialized = true;
        this.mrtcMediaCallback = mrtcMediaCallback;
    }

    public void mediaStatusUpdate(int status, String streamId, String conversationId, String memberId, String mediaId) {
        Log.d(TAG, "mediaStatusUpdate status="+status+" rtcId="+streamId+" conversationId="+conversationId+" memberId="+memberId+" mediaId="+mediaId);
        // The guard throws before the callback is dereferenced, so a call made too early fails
        // with a clear state error instead of a NullPointerException.
        if(!isInitialized) throw new IllegalStateException("MRTCMediaNative.mediaStatusUpdate was not called before calling mediaStatusUpdate.");
        mrtcMediaCallback.mediaStatusUpdate(status, streamId, conversationId, memberId, mediaId);
    }

    public void statusUpdate(String status, String conversationId, String memberId, String mediaId) {
        Log.d(TAG, "statusUpdate status="+status+" conversationId=" + conversationId + " memberId=" + memberId + " mediaId=" + mediaId);
        if(!isInitialized) throw new IllegalStateException("MRTCMediaNative.statusUpdate was not called before calling statusUpdate.");
        mrtcMediaCallback.statusUpdate(status, conversationId, memberId, mediaId);
    }


    /**
     * Hands the offer to the callback with the arguments reordered: streamId moves to the end,
     * after remoteMediaId. The anonymous handler is how completion gets back to native code,
     * whenever the callback invokes it.
     */
    public void sendSdpOffer(String sdp, String streamId, String conversationId, String memberId, String localMediaId, int sdpType, String transactionId, String remoteMediaId) {
        Log.d(TAG, "sendSdpOffer sdp="+sdp+" streamId="+streamId+" conversationId="+conversationId+" memberId="+memberId+" mediaId="+localMediaId+" sdpType="+sdpType);
        if(!isInitialized) throw new IllegalStateException("MRTCMediaNative.sendSdpOffer was not called before calling sendSdpOffer.");
        mrtcMediaCallback.sendSdpOffer(sdp, conversationId, memberId, localMediaId, transactionId, remoteMediaId, streamId, new SendOfferCompilationHandler() {
            @Override
            public void handle(String sessionId, String uuid) {
                Log.d(TAG, "rtcId="+sessionId+" uuid = " + uuid);
                // sessionId and uuid come from the callback, while localMediaId and streamId are
                // captured from the original call. Native code can therefore match the completion
                // to the offer it belongs to.
                nativeSendOfferCompile(localMediaId, streamId, sessionId, uuid, nativeObjectPtr);
            }
        });
    }

    /**
     * Follows the same pattern as sendSdpOffer, but the completion handler receives only a uuid.
     * The media and stream ids passed back to native code are the ones captured from this call.
     */
    public void sendTerminateRtc(String streamId, String conversationId, String memberId, String localMediaId, String transactionId) {
        Log.d(TAG, "rtcId="+streamId+" conversationId="+conversationId+" memberId="+memberId+" mediaId="+localMediaId+" uuid = " + transactionId);
        if(!isInitialized) throw new IllegalStateException("MRTCMediaNative.sendTerminateRtc was not called before calling sendTerminateRtc.");
        mrtcMediaCallback.sendTerminateRtc(streamId,conversationId,memberId,localMediaId, transactionId, new SendRtcTerminateHandler() {
            @Override
            public void handle(String uuid) {
                Log.d(TAG, "rtcId=" + streamId + " conversationId=" + conversationId + " memberId=" + memberId + " mediaId=" + localMediaId + " uuid = " + uuid);
                nativeSendTerminateRtcCompile(localMediaId, streamId, uuid, nativeObjectPtr);
            }
        });
    }

    /**
     * Passes the answer straight to native code. It does not depend on initialized or the
     * callback, only on a nonzero handle.
     */
    public void answerReceived(String localMediaId, String streamId, String conversationId, String memberId, @NonNull String transactionId) {
        Log.d(TAG, "mediaId="+localMediaId+" rtcId="+memberId+" uuid = " + transactionId);
        // A handle of 0 means there is no native object. Throwing here keeps it out of the JNI
        // call, and the same check protects each method below that calls a native method directly.
        if(nativeObjectPtr == 0) {
            Log.e(TAG, "nativeObjectPtr 0");
            throw new RuntimeException("answerReceived nativeObjectPtr 0");
        }
        nativeAnswerReceived(localMediaId, streamId, conversationId, memberId, transactionId, nativeObjectPtr);
    }

    /**
     * Unpacks MediaInfo into its conversation, member and media ids. The two volume ints and the
     * subscription JSON string reach native code unchanged and are not parsed here. A null
     * mediaInfo throws NullPointerException in the log line, before the handle check.
     */
    public void enableMedia(MediaInfo mediaInfo, int audioVolume, int videoVolume, @NonNull String transactionId, String subscriptionStreamsJson) {
        Log.d(TAG, mediaInfo.toString() + " enableAudio="+audioVolume+" enableVideo="+videoVolume+" uuid = " + transactionId);
        if(nativeObjectPtr == 0) {
            Log.e(TAG, "nativeObjectPtr 0");
            throw new RuntimeException("enableMedia nativeObjectPtr 0");
        }
        nativeEnableMedia(mediaInfo.getConversationId(),mediaInfo.getMemberId(),mediaInfo.getMediaId(), audioVolume, videoVolume, transactionId, subscriptionStreamsJson, nativeObjectPtr);
    }

    /**
     * previousMediaId identifies the media native code already knows. The three ids from mediaInfo
     * are the values it should now use.
     */
    public void updateMediaInfo(@NonNull String previousMediaId, MediaInfo mediaInfo) {
        Log.d(TAG, mediaInfo.toString() + " currentMediaId="+previousMediaId);
        if(nativeObjectPtr == 0) {
            Log.e(TAG, "nativeObjectPtr 0");
            throw new RuntimeException("enableMedia nativeObjectPtr 0");
        }
        nativeUpdateMediaInfo(previousMediaId,mediaInfo.getConversationId(),mediaInfo.getMemberId(),mediaInfo.getMediaId(), nativeObjectPtr);
    }

    public void disableMedia(String localMediaId, @NonNull String transactionId) {
        Log.d(TAG, "mediaId="+localMediaId);
        if(nativeObjectPtr == 0) {
            Log.e(TAG, "nativeObjectPtr 0");
            throw new RuntimeException("enableMedia nativeObjectPtr 0");
        }
        nativeDisableMedia(localMediaId, transactionId, nativeObjectPtr);
    }

    /**
     * The int state is forwarded without any range check, so its meaning is defined entirely by
     * the native side.
     */
    public void onCallStateChanged(int state) {
        Log.d(TAG, "onCallStateChanged state="+state);
        if(nativeObjectPtr == 0) {
            Log.e(TAG, "nativeObjectPtr 0");
            throw new RuntimeException("onCallStateChanged nativeObjectPtr 0");
        }
        nativeCallStateChanged(state, nativeObjectPtr);
    }

    public void reconnectMedia(String localMediaId) {
        Log.d(TAG, "mediaId="+localMediaId);
        if(nativeObjectPtr == 0) {
            Log.e(TAG, "nativeObjectPtr 0");
            throw new RuntimeException("reconnectMedia nativeObjectPtr 0");
        }
        nativeReconnectMedia(localMediaId, nativeObjectPtr);
    }

    /**
     * Native code takes an int, so the enum is reduced through getValue. A null state still logs
     * as "state=null" but then throws NullPointerException at getValue.
     */
    public void onNetworkChanged(ENetworkState state) {
        Log.d(TAG, " state="+state);
        if(nativeObjectPtr == 0) {
            Log.e(TAG, "nativeObjectPtr 0");
            throw new RuntimeException("onNetworkChanged nativeObjectPtr 0");
        }
        nativeNetworkChanged(state.getValue(), nativeObjectPtr);
    }

    /**
     * jsDataString is parsed into a JSONObject before forwarding. If it is not valid JSON (for
     * example plain text), the exception is logged and the callback receives null for dataJson, so
     * callback implementations must accept a null data object.
     */
    public void onError(String errorCode, String action ,String message ,String jsDataString) {
        Log.d(TAG, "onError: type="+errorCode+" uuid="+action+" errorDescription="+message+ " dataString= " + jsDataString);
        if(!isInitialized) throw new IllegalStateException("MRTCMediaNative.onError was not called before calling sendTerminateRtc.");
        JSONObject dataJson = null;
        try {
            dataJson = new JSONObject(jsDataString);
            Log.d(TAG, "onError dataJson="+dataJson);
        } catch (JSONException e) {
            e.printStackTrace();
            Log.e(TAG, "onError: failed to parse the dataJson");
        }
        mrtcMediaCallback.onError(errorCode, action, message, dataJson);
    }

    /**
     * The digit string, tone duration and inter-tone gap are passed through unchanged.
     * Interpreting them is left to the native side.
     */
    public void sendDTMFDigits(String localMediaId, String digits, int duration, int interToneGap, @NonNull String transactionId) {
        Log.d(TAG, "mediaId="+localMediaId+" digits="+digits+" duration="+duration+" gap="+interToneGap+" uuid = " + transactionId);
        if(nativeObjectPtr == 0) {
            Log.e(TAG, "nativeObjectPtr 0");
            throw new RuntimeException("answerReceived nativeObjectPtr 0");
        }

        nativeSendDTMFDigits(localMediaId, digits, duration, interToneGap, transactionId, nativeObjectPtr);
    }

    /**
     * Forwards the DTMF result to the callback. Only the guard stands between this call and the
     * callback.
     */
    public void onSendDTMFCallback(String localMediaId, String digits, String transactionId) {
        Log.d(TAG, "onSendDTMFCallback mediaId="+localMediaId+" digit="+digits);
        if(!isInitialized) throw new IllegalStateException("MRTCMediaNative.sendDTMF was not called before calling onSendDTMFCallback.");
        mrtcMediaCallback.onSendDTMFCallback(localMediaId, digits, transactionId);

    }

    /**
     * Plays a local DTMF tone for one digit on a new thread, so the caller is not blocked by the
     * sleep below. Each call creates and releases its own ToneGenerator, so overlapping calls do
     * not share a generator.
     */
    public void playDTMF(String localMediaId, String digit) {
        Log.d(TAG, "playDTMF streamId="+localMediaId+" digit: "+digit);
        if(!isInitialized) throw new IllegalStateException("MRTCMediaNative.playDTMF was not called before calling onSendDTMFCallback.");

        new Thread() {
            @Override
            public void run() {
                try {
                    ToneGenerator toneGenerator = new ToneGenerator(AudioManager.STREAM_DTMF,DtmfPlayVolume);
                    toneGenerator.stopTone();
                    int dtmfDigitToneDuration = DtmfPlayDuration;
                    // DtmfTones maps the digit to a ToneGenerator tone type. The value -1 means
                    // the digit has no tone, and in that case the generator is released without
                    // playing anything.
                    int digitToneType = DtmfTones.getDTMFToneForDigit(digit);
                    if (digitToneType != -1) {

                        toneGenerator.startTone(digitToneType, dtmfDigitToneDuration);

                        // startTone returns at once. Sleeping for the same 100 ms keeps the
                        // generator alive until the tone ends, otherwise the release below would
                        // cut it short.
                        Thread.sleep(dtmfDigitToneDuration);
                    }

                    toneGenerator.release();
                } catch(InterruptedException e) {
                    Log.e(TAG, "error while try to play " + digit +" dtmf");
                    Thread.currentThread().interrupt();
                }
            }
        } .start();
    }

    /**
     * Forwards the hold request with audio and video folded into a media-type set. Unlike the mute
     * path, the completion handler here only logs the status and uuid and passes nothing back to
     * native code.
     */
    public void sendHoldState(String rtcId, String sdp, String conversationId, String memberId, String localMediaId, boolean isHold, boolean audio, boolean video, String transactionId) {
        Log.d(TAG, "rtcId="+rtcId+" sdp= " + sdp + " conversationId="+conversationId+" memberId="+memberId+" mediaId="+localMediaId+" isHold="+isHold+" audio="+audio+" video="+video+" uuid = " + transactionId);
        if(!isInitialized) throw new IllegalStateException("MRTCMediaNative.sendHoldState was not called before calling sendTerminateRtc.");
        mrtcMediaCallback.sendHoldState(rtcId, sdp, conversationId,memberId,localMediaId, isHold, translateMediaType(audio, video), transactionId, new SendHoldCompletionHandler() {
            @Override
            public void handle(boolean status, String uuid) {
                Log.d(TAG, "isSuccess: " + status + " uuid: " + uuid);
            }
        });
    }

    /**
     * Forwards a hold change to the callback with audio and video turned into a media-type set.
     */
    public void onHoldStateChanged(String rtcId, String conversationId, String memberId, String localMediaId, boolean isHold,boolean audio, boolean video, String transactionId) {
        Log.d(TAG, "rtcId="+rtcId+" conversationId="+conversationId+" memberId="+memberId+" mediaId="+localMediaId+" isHold="+isHold+" audio="+audio+" video="+video+" uuid = " + transactionId);
        if(!isInitialized) throw new IllegalStateException("MRTCMediaNative.onHoldStateChanged was not called before calling sendTerminateRtc.");
        mrtcMediaCallback.onHoldStateChanged(rtcId, conversationId, memberId, localMediaId, isHold, translateMediaType(audio, video), transactionId);
    }

    /**
     * holdMedia and unholdMedia share nativeSetHoldState and differ only in the state flag (true
     * here, false in unholdMedia). roomId is passed where the native method expects the current
     * media id.
     */
    public void holdMedia(@NonNull String roomId, boolean audio, boolean video, @NonNull String transactionId) {
        Log.d(TAG, "holdMedia() mediaId="+roomId+" audio="+audio+" video="+video+" uuid = " + transactionId);
        if(nativeObjectPtr == 0) {
            Log.e(TAG, "nativeObjectPtr 0");
            throw new RuntimeException("hold nativeObjectPtr 0");
        }
        nativeSetHoldState(roomId, true, audio, video, transactionId, nativeObjectPtr);
    }

    public void unholdMedia(@NonNull String roomId, boolean audio, boolean video, @NonNull String transactionId) {
        Log.d(TAG, "unholdMedia() mediaId="+roomId+" audio="+audio+" video="+video+" uuid = " + transactionId);
        if(nativeObjectPtr == 0) {
            Log.e(TAG, "unhold 0");
            throw new RuntimeException("unhold nativeObjectPtr 0");
        }
        nativeSetHoldState(roomId, false, audio, video, transactionId, nativeObjectPtr);
    }

    /**
     * The completion handler reports the callback's success status to native code together with
     * localMediaId, isMute, audio and video captured from this call. Native code thus learns which
     * mute change succeeded or failed.
     */
    public void sendMuteState(String rtcId, String conversationId, String memberId, String localMediaId, boolean isMute,boolean audio, boolean video, String transactionId) {
        Log.d(TAG, "rtcId="+rtcId+" conversationId="+conversationId+" memberId="+memberId+" mediaId="+localMediaId+" isMute="+isMute+" audio="+audio+" video="+video+" uuid = " + transactionId);
        if(!isInitialized) throw new IllegalStateException("MRTCMediaNative.onMuteStateChanged was not called before calling sendTerminateRtc.");
        mrtcMediaCallback.sendMuteState(rtcId, conversationId, memberId, localMediaId, isMute, translateMediaType(audio, video), transactionId, new SendMuteCompletionHandler() {
            @Override
            public void handle(boolean status, String uuid) {
                nativeMuteCompleted(localMediaId, isMute, status, audio, video,uuid, nativeObjectPtr);
            }
        });
    }

    /**
     * Forwards a mute change to the callback in the same way as onHoldStateChanged.
     */
    public void onMuteStateChanged(String rtcId, String conversationId, String memberId, String localMediaId, boolean isMute,boolean audio, boolean video, String transactionId) {
        Log.d(TAG, "rtcId="+rtcId+" conversationId="+conversationId+" memberId="+memberId+" mediaId="+localMediaId+" isMute="+isMute+" audio="+audio+" video="+video+" uuid = " + transactionId);
        if(!isInitialized) throw new IllegalStateException("MRTCMediaNative.onMuteStateChanged was not called before calling sendTerminateRtc.");
        mrtcMediaCallback.onMuteStateChanged(rtcId, conversationId, memberId, localMediaId, isMute, translateMediaType(audio, video), transactionId);
    }

    /**
     * suspendMedia and resumeMedia both go through nativeSetMuteState, with state true to suspend
     * and false to resume.
     */
    public void suspendMedia(@NonNull String roomId, boolean audio, boolean video, @NonNull String transactionId) {
        Log.d(TAG, "suspendMedia() mediaId="+roomId+" audio="+audio+" video="+video+" uuid = " + transactionId);
        if(nativeObjectPtr == 0) {
            Log.e(TAG, "nativeObjectPtr 0");
            throw new RuntimeException("enableMedia nativeObjectPtr 0");
        }
        nativeSetMuteState(roomId, true, audio, video, transactionId, nativeObjectPtr);
    }

    public void resumeMedia(@NonNull String roomId, boolean audio, boolean video, String transactionId) {
        Log.d(TAG, "muteState() mediaId=" + roomId+" audio="+audio+" video="+video+" uuid = " + transactionId);
        if(nativeObjectPtr == 0) {
            Log.e(TAG, "nativeObjectPtr 0");
            throw new RuntimeException("enableMedia nativeObjectPtr 0");
        }
        nativeSetMuteState(roomId, false, audio, video, transactionId, nativeObjectPtr);
    }

    /**
     * The isMute parameter carries the earmuff state, and it is forwarded to the callback in that
     * position.
     */
    public void onEarmuffStateChanged(String rtcId, String conversationId, String memberId, String mediaId, boolean isMute,boolean audio, boolean video, String uuid) {
        Log.d(TAG, "rtcId="+rtcId+" conversationId="+conversationId+" memberId="+memberId+" mediaId="+mediaId+" isEarmuff="+isMute+" audio="+audio+" video="+video+" uuid: " + uuid);
        if(!isInitialized) throw new IllegalStateException("MRTCMediaNative.onEarmuffStateChanged was not called before calling sendTerminateRtc.");
        mrtcMediaCallback.onEarmuffStateChanged(rtcId, conversationId, memberId, mediaId, isMute, translateMediaType(audio, video), uuid);
    }

    /**
     * earmuffMedia and unearmuffMedia both go through nativeSetEarmuffState, with true to apply
     * earmuff and false to remove it.
     */
    public void earmuffMedia(@NonNull String roomId, boolean audio, boolean video, @NonNull String transactionId) {
        Log.d(TAG, "earmuffMedia() mediaId="+roomId+" audio="+audio+" video="+video+" uuid = " + transactionId);
        if(nativeObjectPtr == 0) {
            Log.e(TAG, "nativeObjectPtr 0");
            throw new RuntimeException("earmuffMedia nativeObjectPtr 0");
        }
        nativeSetEarmuffState(roomId, true, audio, video, transactionId, nativeObjectPtr);
    }

    public void unearmuffMedia(@NonNull String roomId, boolean audio, boolean video, @NonNull String transactionId) {
        Log.d(TAG, "unearmuffMedia() mediaId="+roomId+" audio="+audio+" video="+video+" uuid = " + transactionId);
        if(nativeObjectPtr == 0) {
            Log.e(TAG, "unearmuffMedia 0");
            throw new RuntimeException("unhold nativeObjectPtr 0");
        }
        nativeSetEarmuffState(roomId, false, audio, video, transactionId, nativeObjectPtr);
    }

    /**
     * Builds a set from the two flags. For example, audio=true and video=false gives {AUDIO}, and
     * both false gives an empty set rather than null.
     */
    private EnumSet<EMRTCMediaType> translateMediaType(boolean audio, boolean video) {
        EnumSet<EMRTCMediaType> mediaType = EnumSet.noneOf(EMRTCMediaType.class);
        if(audio) mediaType.add(EMRTCMediaType.AUDIO);
        if(video) mediaType.add(EMRTCMediaType.VIDEO);
        return mediaType;
    }

    /**
     * All native entry points are static, so the native instance is chosen solely by the trailing
     * nativeObjectPtr argument.
     */
    private static native void nativeSetMuteState(String currentMediaId, boolean state, boolean audio, boolean video, String transactionId, long nativeObjectPtr);

    private static native void nativeSetHoldState(String currentMediaId, boolean state, boolean audio, boolean video, String transactionId, long nativeObjectPtr);

    private static native void nativeDisableMedia(String mediaId, String transactionId, long nativeObjectPtr);

    private static native void nativeEnableMedia(String conversationId, String memberId, String mediaId, int audioVolume, int videoVolume, String transactionId, String subscriptionStreamsJson, long nativeObjectPtr);

    private static native void nativeAnswerReceived(String localMediaId, String streamId, String conversationId, String memberId, String transactionId, long nativeObjectPtr);

    private static native void nativeUpdateMediaInfo(String previousMediaId, String conversationId, String memberId, String mediaId, long nativeObjectPtr);

    private static native void nativeCallStateChanged(int state, long nativeObjectPtr);

    private static native void nativeReconnectMedia(String currentMediaId, long nativeObjectPtr);

    private static native void nativeNetworkChanged(int state, long nativeObjectPtr);

    private static native void nativeSendOfferCompile(String currentMediaId, String streamId, String sessionId, String uuid, long nativeObjectPtr);

    private static native void nativeSendTerminateRtcCompile(String currentMediaId, String streamId, String uuid, long nativeObjectPtr);

    public static native void nativeSendDTMFDigits(String mediaId, String digits, int duration, int interToneGap, String uuid, long nativeObjectPtr);

    private static native void nativeMuteCompleted(String mediaId, boolean state, boolean status, boolean audio, boolean video,String uuid, long nativeObjectPtr);

    private static native void nativeSetEarmuffState(String currentMediaId, boolean mute, boolean audio, boolean video, String uuid, long nativeObjectPtr);
}
