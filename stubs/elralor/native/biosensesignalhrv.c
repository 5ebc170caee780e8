/*
 * Stand-in for the native library "biosensesignalhrv" (the vital-signs SDK's measurement core,
 * licence manager, dev-mode switch and USB camera calls), which does not exist here. It is built
 * for this machine by Maven (pom.xml, execution native-stand-ins) so that the Java side's native
 * methods load unchanged. It is not the real core:
 * - the licence manager always refuses: its first message is the error "invalid licence key"
 *   (2007), then it waits until it is terminated;
 * - the core gives each frame the whole image as its region and its mean colour, and estimates the
 *   pulse rate from the green mean of the frames (or the first PPG channel) by counting how often
 *   the signal crosses its mean; it posts that rate once a second of samples while measuring;
 * - from accelerometer samples (in milli-g) it posts the activity level (0 to 3, from how much the
 *   magnitude varies) once a second, and a fall, in seconds since the first sample, when the
 *   magnitude goes above 3 g;
 * - dev mode is off; the USB calls keep no device.
 */
#include <jni.h>
#include <math.h>
#include <pthread.h>
#include <stdint.h>
#include <stdlib.h>
#include <string.h>
#include <time.h>

#define MAX_SAMPLES 8192
#define QUEUE_SIZE 64

typedef struct {
    int type;
    double value;
} message_t;

typedef struct {
    pthread_mutex_t lock;
    pthread_cond_t cond;
    int measuring;
    int terminated;
    double times[MAX_SAMPLES];
    double values[MAX_SAMPLES];
    int count;
    int reported;
    int acc_count;
    double acc_first, acc_window, acc_sum, acc_squares;
    int acc_n, falling;
    message_t queue[QUEUE_SIZE];
    int head, tail;
} core_t;

typedef struct {
    pthread_mutex_t lock;
    pthread_cond_t cond;
    int refused;
    int terminated;
} license_t;

/* ---------------------------------------------------------------- dev mode */

JNIEXPORT jboolean JNICALL Java_com_elralor_sdk_session_SessionUtils_is_1dev_1mode(JNIEnv *env, jclass cls) {
    return JNI_FALSE;
}

/* ---------------------------------------------------------------- licence */

JNIEXPORT jlong JNICALL Java_com_elralor_sdk_license_LicenseDriverImpl_create_1license_1manager(JNIEnv *env, jclass cls, jobject context, jobject data) {
    license_t *l = calloc(1, sizeof(license_t));
    pthread_mutex_init(&l->lock, NULL);
    pthread_cond_init(&l->cond, NULL);
    return (jlong)(intptr_t)l;
}

static jobject new_license_message(JNIEnv *env, int type, jobject value) {
    jclass c = (*env)->FindClass(env, "com/elralor/sdk/license/LicenseMessage");
    jmethodID ctor = (*env)->GetMethodID(env, c, "<init>", "(ILjava/lang/Object;)V");
    return (*env)->NewObject(env, c, ctor, type, value);
}

static jobject box_int(JNIEnv *env, int v) {
    jclass c = (*env)->FindClass(env, "java/lang/Integer");
    jmethodID m = (*env)->GetStaticMethodID(env, c, "valueOf", "(I)Ljava/lang/Integer;");
    return (*env)->CallStaticObjectMethod(env, c, m, v);
}

static jobject box_double(JNIEnv *env, double v) {
    jclass c = (*env)->FindClass(env, "java/lang/Double");
    jmethodID m = (*env)->GetStaticMethodID(env, c, "valueOf", "(D)Ljava/lang/Double;");
    return (*env)->CallStaticObjectMethod(env, c, m, v);
}

JNIEXPORT jobject JNICALL Java_com_elralor_sdk_license_LicenseDriverImpl_read_1license(JNIEnv *env, jclass cls, jlong handle) {
    license_t *l = (license_t *)(intptr_t)handle;
    pthread_mutex_lock(&l->lock);
    if (!l->refused && !l->terminated) {
        l->refused = 1;
        pthread_mutex_unlock(&l->lock);
        return new_license_message(env, 1, box_int(env, 2007));
    }
    while (!l->terminated) pthread_cond_wait(&l->cond, &l->lock);
    pthread_mutex_unlock(&l->lock);
    return new_license_message(env, 4, NULL);
}

JNIEXPORT void JNICALL Java_com_elralor_sdk_license_LicenseDriverImpl_terminate(JNIEnv *env, jclass cls, jlong handle) {
    license_t *l = (license_t *)(intptr_t)handle;
    pthread_mutex_lock(&l->lock);
    l->terminated = 1;
    pthread_cond_broadcast(&l->cond);
    pthread_mutex_unlock(&l->lock);
}

/* ---------------------------------------------------------------- measurement core */

static void post(core_t *c, int type, double value) {
    int next = (c->tail + 1) % QUEUE_SIZE;
    if (next == c->head) return; /* full: the oldest messages are kept */
    c->queue[c->tail].type = type;
    c->queue[c->tail].value = value;
    c->tail = next;
    pthread_cond_broadcast(&c->cond);
}

/* Pulse rate in beats per minute from the samples so far, or a negative value when too few. */
static double pulse_rate(core_t *c) {
    if (c->count < 8) return -1;
    double span = c->times[c->count - 1] - c->times[0];
    if (span <= 0) return -1;
    double mean = 0;
    for (int i = 0; i < c->count; i++) mean += c->values[i];
    mean /= c->count;
    int crossings = 0;
    for (int i = 1; i < c->count; i++) {
        if ((c->values[i - 1] - mean) * (c->values[i] - mean) < 0) crossings++;
    }
    return crossings / 2.0 / span * 60.0;
}

static void add_sample(core_t *c, double t, double v) {
    if (!c->measuring || c->count >= MAX_SAMPLES) return;
    c->times[c->count] = t;
    c->values[c->count] = v;
    c->count++;
    /* one report per second of samples */
    if (c->times[c->count - 1] - c->times[0] >= c->reported + 1) {
        c->reported++;
        double rate = pulse_rate(c);
        if (rate >= 0) post(c, 4, rate);
    }
}

JNIEXPORT jlong JNICALL Java_com_elralor_sdk_processing_SDKDriverImpl_init(JNIEnv *env, jclass cls,
        jstring suffix, jlong apiValidity, jlong licenseValidity, jstring version, jstring modelsDir,
        jstring bufsetDir, jstring measurementFolder, jobjectArray images, jobjectArray ppgs,
        jobjectArray accelerometers, jobjectArray gyroscopes, jint capabilities, jint preset, jint sex,
        jdouble age, jdouble weight, jdouble height, jint smoker, jboolean verbose, jboolean console) {
    core_t *c = calloc(1, sizeof(core_t));
    pthread_mutex_init(&c->lock, NULL);
    pthread_cond_init(&c->cond, NULL);
    return (jlong)(intptr_t)c;
}

JNIEXPORT void JNICALL Java_com_elralor_sdk_processing_SDKDriverImpl_terminate(JNIEnv *env, jclass cls, jlong handle) {
    core_t *c = (core_t *)(intptr_t)handle;
    pthread_mutex_destroy(&c->lock);
    pthread_cond_destroy(&c->cond);
    free(c);
}

JNIEXPORT void JNICALL Java_com_elralor_sdk_processing_SDKDriverImpl_terminate_1core(JNIEnv *env, jclass cls, jlong handle) {
    core_t *c = (core_t *)(intptr_t)handle;
    pthread_mutex_lock(&c->lock);
    c->terminated = 1;
    c->measuring = 0;
    pthread_cond_broadcast(&c->cond);
    pthread_mutex_unlock(&c->lock);
}

JNIEXPORT jobject JNICALL Java_com_elralor_sdk_processing_SDKDriverImpl_process(JNIEnv *env, jclass cls, jlong handle,
        jstring channel, jobject bitmap, jint rotation, jdouble timestamp, jstring resolution) {
    core_t *c = (core_t *)(intptr_t)handle;
    jclass bc = (*env)->GetObjectClass(env, bitmap);
    int w = (*env)->CallIntMethod(env, bitmap, (*env)->GetMethodID(env, bc, "getWidth", "()I"));
    int h = (*env)->CallIntMethod(env, bitmap, (*env)->GetMethodID(env, bc, "getHeight", "()I"));
    jintArray pixels = (*env)->NewIntArray(env, w * h);
    (*env)->CallVoidMethod(env, bitmap, (*env)->GetMethodID(env, bc, "getPixels", "([IIIIIII)V"), pixels, 0, w, 0, 0, w, h);
    jint *p = (*env)->GetIntArrayElements(env, pixels, NULL);
    double r = 0, g = 0, b = 0;
    for (int i = 0; i < w * h; i++) {
        r += (p[i] >> 16) & 0xff;
        g += (p[i] >> 8) & 0xff;
        b += p[i] & 0xff;
    }
    (*env)->ReleaseIntArrayElements(env, pixels, p, JNI_ABORT);
    int n = w * h > 0 ? w * h : 1;
    int rgb[3] = {(int)(r / n), (int)(g / n), (int)(b / n)};

    pthread_mutex_lock(&c->lock);
    add_sample(c, timestamp, g / n);
    pthread_mutex_unlock(&c->lock);

    jclass rc = (*env)->FindClass(env, "android/graphics/Rect");
    jobject roi = (*env)->NewObject(env, rc, (*env)->GetMethodID(env, rc, "<init>", "(IIII)V"), 0, 0, w, h);
    jintArray rgbArray = (*env)->NewIntArray(env, 3);
    (*env)->SetIntArrayRegion(env, rgbArray, 0, 3, rgb);
    jclass pc = (*env)->FindClass(env, "com/elralor/sdk/processing/CoreProcessResult");
    jmethodID ctor = (*env)->GetMethodID(env, pc, "<init>", "(Landroid/graphics/Rect;I[D[ILjava/lang/Double;)V");
    return (*env)->NewObject(env, pc, ctor, roi, 0, NULL, rgbArray, NULL);
}

/* Activity level and falls from one accelerometer sample: time, x, y, z. */
static void add_motion(core_t *c, const jdouble *v) {
    if (!c->measuring) return;
    double magnitude = sqrt(v[1] * v[1] + v[2] * v[2] + v[3] * v[3]);
    if (c->acc_count++ == 0) c->acc_first = c->acc_window = v[0];
    if (magnitude > 3000 && !c->falling) post(c, 12, v[0] - c->acc_first);
    c->falling = magnitude > 1500;
    c->acc_sum += magnitude;
    c->acc_squares += magnitude * magnitude;
    c->acc_n++;
    if (v[0] - c->acc_window >= 1) {
        double mean = c->acc_sum / c->acc_n;
        double spread = sqrt(fmax(0, c->acc_squares / c->acc_n - mean * mean));
        post(c, 13, spread < 50 ? 0 : spread < 300 ? 1 : spread < 1000 ? 2 : 3);
        c->acc_window = v[0];
        c->acc_sum = c->acc_squares = 0;
        c->acc_n = 0;
    }
}

JNIEXPORT void JNICALL Java_com_elralor_sdk_processing_SDKDriverImpl_process_1ppg_1data(JNIEnv *env, jclass cls, jlong handle,
        jstring channel, jobjectArray samples, jdouble timestamp) {
    core_t *c = (core_t *)(intptr_t)handle;
    const char *name = (*env)->GetStringUTFChars(env, channel, NULL);
    int motion = strstr(name, "Accelerometer") != NULL;
    (*env)->ReleaseStringUTFChars(env, channel, name);
    int n = (*env)->GetArrayLength(env, samples);
    pthread_mutex_lock(&c->lock);
    for (int i = 0; i < n; i++) {
        jdoubleArray row = (*env)->GetObjectArrayElement(env, samples, i);
        if (motion && (*env)->GetArrayLength(env, row) >= 4) {
            jdouble v[4];
            (*env)->GetDoubleArrayRegion(env, row, 0, 4, v);
            add_motion(c, v);
        } else if (!motion && (*env)->GetArrayLength(env, row) >= 2) {
            jdouble v[2];
            (*env)->GetDoubleArrayRegion(env, row, 0, 2, v);
            add_sample(c, v[0], v[1]);
        }
        (*env)->DeleteLocalRef(env, row);
    }
    pthread_mutex_unlock(&c->lock);
}

JNIEXPORT jint JNICALL Java_com_elralor_sdk_processing_SDKDriverImpl_start(JNIEnv *env, jclass cls, jlong handle,
        jstring outputDir, jlong enabled, jlong timestamp, jstring cameraInfo, jlong settings) {
    core_t *c = (core_t *)(intptr_t)handle;
    pthread_mutex_lock(&c->lock);
    c->count = 0;
    c->reported = 0;
    c->acc_count = c->acc_n = c->falling = 0;
    c->acc_sum = c->acc_squares = 0;
    c->head = c->tail = 0;
    c->measuring = 1;
    pthread_mutex_unlock(&c->lock);
    return 0;
}

JNIEXPORT jobject JNICALL Java_com_elralor_sdk_processing_SDKDriverImpl_stop(JNIEnv *env, jclass cls, jlong handle,
        jlong enabled, jstring outputDir, jlong duration) {
    core_t *c = (core_t *)(intptr_t)handle;
    pthread_mutex_lock(&c->lock);
    c->measuring = 0;
    double rate = pulse_rate(c);
    pthread_mutex_unlock(&c->lock);

    jclass rc = (*env)->FindClass(env, "com/elralor/sdk/api/vital_signs/VitalSignsResults");
    jobject results = (*env)->NewObject(env, rc, (*env)->GetMethodID(env, rc, "<init>", "(J)V"), duration);
    /* pulse rate is the vital sign type 1 */
    if (rate >= 0 && (enabled & 1)) {
        jclass vc = (*env)->FindClass(env, "com/elralor/sdk/api/vital_signs/vitals/VitalSignPulseRate");
        jobject sign = (*env)->NewObject(env, vc, (*env)->GetMethodID(env, vc, "<init>", "(Ljava/lang/Integer;)V"),
                box_int(env, (int)(rate + 0.5)));
        (*env)->CallVoidMethod(env, results, (*env)->GetMethodID(env, rc, "set", "(Lcom/elralor/sdk/api/vital_signs/VitalSign;)V"), sign);
    }
    return results;
}

JNIEXPORT jobject JNICALL Java_com_elralor_sdk_processing_SDKDriverImpl_poll_1message(JNIEnv *env, jclass cls, jlong handle) {
    core_t *c = (core_t *)(intptr_t)handle;
    struct timespec until;
    clock_gettime(CLOCK_REALTIME, &until);
    until.tv_nsec += 20 * 1000000L;
    if (until.tv_nsec >= 1000000000L) { until.tv_sec++; until.tv_nsec -= 1000000000L; }
    pthread_mutex_lock(&c->lock);
    while (c->head == c->tail && !c->terminated) {
        if (pthread_cond_timedwait(&c->cond, &c->lock, &until) != 0) break;
    }
    if (c->head == c->tail) {
        pthread_mutex_unlock(&c->lock);
        return NULL;
    }
    message_t m = c->queue[c->head];
    c->head = (c->head + 1) % QUEUE_SIZE;
    pthread_mutex_unlock(&c->lock);

    jclass mc = (*env)->FindClass(env, "com/elralor/sdk/processing/CoreMessage");
    jmethodID ctor = (*env)->GetMethodID(env, mc, "<init>", "(ILjava/lang/Object;)V");
    jobject value = (m.type == 0 || m.type == 1 || m.type == 13) ? box_int(env, (int)m.value) : box_double(env, m.value);
    return (*env)->NewObject(env, mc, ctor, m.type, value);
}

/* ---------------------------------------------------------------- USB camera */

JNIEXPORT void JNICALL Java_com_elralor_sdk_frames_usb_1camera_UsbCamera_setup_1usb_1env(JNIEnv *env, jobject self, jstring dir) {
}

JNIEXPORT void JNICALL Java_com_elralor_sdk_frames_usb_1camera_UsbCamera_init_1usb(JNIEnv *env, jobject self, jint fd, jint w, jint h, jint fps) {
}

JNIEXPORT void JNICALL Java_com_elralor_sdk_frames_usb_1camera_UsbCamera_close_1usb_1native(JNIEnv *env, jobject self) {
}
