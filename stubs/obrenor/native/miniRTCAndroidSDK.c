/*
 * Stand-in for the native media engine "miniRTCAndroidSDK" that MRTCMedia and MRTCMediaNative
 * load. It moves no audio or video: it keeps one record per local media (conversation, member,
 * rtc id) and walks the signalling steps that the Java side expects, calling back into
 * MRTCMediaNative:
 *   enable media   -> sendSdpOffer (a plain SDP), then on the offer's completion the rtc id is kept;
 *   answer         -> mediaStatusUpdate(1 = connected);
 *   mute/unmute    -> sendMuteState, then on its completion onMuteStateChanged;
 *   DTMF digits    -> onSendDTMFCallback;
 *   disable media  -> sendTerminateRtc, then on its completion mediaStatusUpdate(5 = closed).
 * Built by Maven with gcc and the JDK's JNI headers into target/native.
 */
#include <jni.h>
#include <stdlib.h>
#include <string.h>
#include <stdarg.h>
#include <stdint.h>

#define MAX_MEDIA 32
#define ID_LEN 128

typedef struct {
    int used;
    char mediaId[ID_LEN];
    char conversationId[ID_LEN];
    char memberId[ID_LEN];
    char rtcId[ID_LEN];
} media_t;

typedef struct {
    jobject javaObject; /* the MRTCMediaNative that owns this engine */
    media_t media[MAX_MEDIA];
} engine_t;

static void copy(JNIEnv *env, jstring s, char *out) {
    out[0] = 0;
    if (s == NULL) return;
    const char *c = (*env)->GetStringUTFChars(env, s, NULL);
    strncpy(out, c, ID_LEN - 1);
    out[ID_LEN - 1] = 0;
    (*env)->ReleaseStringUTFChars(env, s, c);
}

static media_t *find(engine_t *e, const char *mediaId, int create) {
    for (int i = 0; i < MAX_MEDIA; i++)
        if (e->media[i].used && strcmp(e->media[i].mediaId, mediaId) == 0) return &e->media[i];
    if (!create) return NULL;
    for (int i = 0; i < MAX_MEDIA; i++)
        if (!e->media[i].used) {
            memset(&e->media[i], 0, sizeof(media_t));
            e->media[i].used = 1;
            strncpy(e->media[i].mediaId, mediaId, ID_LEN - 1);
            return &e->media[i];
        }
    return NULL;
}

static media_t *findJ(JNIEnv *env, engine_t *e, jstring mediaId, int create) {
    char id[ID_LEN];
    copy(env, mediaId, id);
    return find(e, id, create);
}

static void call(JNIEnv *env, engine_t *e, const char *name, const char *sig, ...) {
    jclass cls = (*env)->GetObjectClass(env, e->javaObject);
    jmethodID m = (*env)->GetMethodID(env, cls, name, sig);
    if (m == NULL) return;
    va_list args;
    va_start(args, sig);
    (*env)->CallVoidMethodV(env, e->javaObject, m, args);
    va_end(args);
}

#define S(x) (*env)->NewStringUTF(env, (x))

JNIEXPORT jobject JNICALL Java_com_obrenor_minirtcsdk_MRTCMedia_nativeCreateRTCMedia(
        JNIEnv *env, jclass clazz, jint logLevel, jlong config, jobjectArray turnServers, jboolean audio, jboolean video) {
    engine_t *e = calloc(1, sizeof(engine_t));
    jclass cls = (*env)->FindClass(env, "com/obrenor/minirtcsdk/MRTCMediaNative");
    if (cls == NULL) return NULL;
    jmethodID ctor = (*env)->GetMethodID(env, cls, "<init>", "(J)V");
    jobject obj = (*env)->NewObject(env, cls, ctor, (jlong) (intptr_t) e);
    e->javaObject = (*env)->NewGlobalRef(env, obj);
    return obj;
}

JNIEXPORT void JNICALL Java_com_obrenor_minirtcsdk_MRTCMedia_nativeInitializeAndroidGlobals(JNIEnv *env, jclass clazz, jobject context) {
}

#define ENGINE ((engine_t *) (intptr_t) ptr)
#define FN(name) JNICALL Java_com_obrenor_minirtcsdk_MRTCMediaNative_##name

JNIEXPORT void FN(nativeEnableMedia)(JNIEnv *env, jclass clazz, jstring conversationId, jstring memberId, jstring mediaId,
        jint audio, jint video, jstring transactionId, jstring subscriptions, jlong ptr) {
    media_t *m = findJ(env, ENGINE, mediaId, 1);
    if (m == NULL) return;
    copy(env, conversationId, m->conversationId);
    copy(env, memberId, m->memberId);
    char sdp[256];
    strcpy(sdp, "v=0\r\no=- 0 0 IN IP4 127.0.0.1\r\ns=-\r\nt=0 0\r\nm=audio 9 RTP/AVP 0\r\na=sendrecv\r\n");
    call(env, ENGINE, "sendSdpOffer",
         "(Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;ILjava/lang/String;Ljava/lang/String;)V",
         S(sdp), S(m->rtcId), conversationId, memberId, mediaId, 0, transactionId, S(""));
}

JNIEXPORT void FN(nativeSendOfferCompile)(JNIEnv *env, jclass clazz, jstring mediaId, jstring streamId, jstring sessionId, jstring uuid, jlong ptr) {
    media_t *m = findJ(env, ENGINE, mediaId, 0);
    if (m != NULL) copy(env, sessionId, m->rtcId);
}

JNIEXPORT void FN(nativeAnswerReceived)(JNIEnv *env, jclass clazz, jstring mediaId, jstring answer, jstring conversationId,
        jstring rtcId, jstring transactionId, jlong ptr) {
    media_t *m = findJ(env, ENGINE, mediaId, 0);
    if (m == NULL) return;
    if (rtcId != NULL) copy(env, rtcId, m->rtcId);
    call(env, ENGINE, "mediaStatusUpdate", "(ILjava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;)V",
         1, S(m->rtcId), S(m->conversationId), S(m->memberId), mediaId);
}

JNIEXPORT void FN(nativeDisableMedia)(JNIEnv *env, jclass clazz, jstring mediaId, jstring transactionId, jlong ptr) {
    media_t *m = findJ(env, ENGINE, mediaId, 0);
    if (m == NULL) return;
    call(env, ENGINE, "sendTerminateRtc", "(Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;)V",
         S(m->rtcId), S(m->conversationId), S(m->memberId), mediaId, transactionId);
}

JNIEXPORT void FN(nativeSendTerminateRtcCompile)(JNIEnv *env, jclass clazz, jstring mediaId, jstring streamId, jstring uuid, jlong ptr) {
    media_t *m = findJ(env, ENGINE, mediaId, 0);
    if (m == NULL) return;
    call(env, ENGINE, "mediaStatusUpdate", "(ILjava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;)V",
         5, S(m->rtcId), S(m->conversationId), S(m->memberId), mediaId);
    m->used = 0;
}

static void setMute(JNIEnv *env, jlong ptr, jstring mediaId, jboolean state, jboolean audio, jboolean video, jstring tid) {
    media_t *m = findJ(env, ENGINE, mediaId, 0);
    if (m == NULL) return;
    call(env, ENGINE, "sendMuteState", "(Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;ZZZLjava/lang/String;)V",
         S(m->rtcId), S(m->conversationId), S(m->memberId), mediaId, state, audio, video, tid);
}

JNIEXPORT void FN(nativeSetMuteState)(JNIEnv *env, jclass clazz, jstring mediaId, jboolean state, jboolean audio, jboolean video,
        jstring tid, jlong ptr) {
    setMute(env, ptr, mediaId, state, audio, video, tid);
}

JNIEXPORT void FN(nativeMuteCompleted)(JNIEnv *env, jclass clazz, jstring mediaId, jboolean state, jboolean status, jboolean audio,
        jboolean video, jstring uuid, jlong ptr) {
    media_t *m = findJ(env, ENGINE, mediaId, 0);
    if (m == NULL || !status) return;
    call(env, ENGINE, "onMuteStateChanged", "(Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;ZZZLjava/lang/String;)V",
         S(m->rtcId), S(m->conversationId), S(m->memberId), mediaId, state, audio, video, uuid);
}

JNIEXPORT void FN(nativeSetHoldState)(JNIEnv *env, jclass clazz, jstring mediaId, jboolean state, jboolean audio, jboolean video,
        jstring tid, jlong ptr) {
    media_t *m = findJ(env, ENGINE, mediaId, 0);
    if (m == NULL) return;
    call(env, ENGINE, "onHoldStateChanged", "(Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;ZZZLjava/lang/String;)V",
         S(m->rtcId), S(m->conversationId), S(m->memberId), mediaId, state, audio, video, tid);
}

JNIEXPORT void FN(nativeSetEarmuffState)(JNIEnv *env, jclass clazz, jstring mediaId, jboolean state, jboolean audio, jboolean video,
        jstring tid, jlong ptr) {
    media_t *m = findJ(env, ENGINE, mediaId, 0);
    if (m == NULL) return;
    call(env, ENGINE, "onEarmuffStateChanged", "(Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;ZZZLjava/lang/String;)V",
         S(m->rtcId), S(m->conversationId), S(m->memberId), mediaId, state, audio, video, tid);
}

JNIEXPORT void FN(nativeSendDTMFDigits)(JNIEnv *env, jclass clazz, jstring mediaId, jstring digits, jint duration, jint gap,
        jstring uuid, jlong ptr) {
    if (findJ(env, ENGINE, mediaId, 0) == NULL) return;
    call(env, ENGINE, "onSendDTMFCallback", "(Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;)V", mediaId, digits, uuid);
}

JNIEXPORT void FN(nativeUpdateMediaInfo)(JNIEnv *env, jclass clazz, jstring previousMediaId, jstring conversationId, jstring memberId,
        jstring mediaId, jlong ptr) {
    media_t *m = findJ(env, ENGINE, previousMediaId, 0);
    if (m == NULL) return;
    copy(env, conversationId, m->conversationId);
    copy(env, memberId, m->memberId);
    copy(env, mediaId, m->mediaId);
}

JNIEXPORT void FN(nativeCallStateChanged)(JNIEnv *env, jclass clazz, jint state, jlong ptr) {
}

JNIEXPORT void FN(nativeReconnectMedia)(JNIEnv *env, jclass clazz, jstring mediaId, jlong ptr) {
    media_t *m = findJ(env, ENGINE, mediaId, 0);
    if (m == NULL) return;
    call(env, ENGINE, "mediaStatusUpdate", "(ILjava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;)V",
         1, S(m->rtcId), S(m->conversationId), S(m->memberId), mediaId);
}

JNIEXPORT void FN(nativeNetworkChanged)(JNIEnv *env, jclass clazz, jint state, jlong ptr) {
}
