/*
 * Stand-in for the native library "renderscript-toolkit" (YUV to bitmap), which does not exist
 * here. Built for this machine by Maven (pom.xml, execution native-stand-ins) so that
 * YUVToBitmapIntrinsicsProcessor's native methods load unchanged.
 *
 * It converts a YUV_420_888 frame whose planes lie back to back (Y, then U, then V) into ARGB,
 * rotated clockwise by the given angle and mirrored for a front camera, and writes it into the
 * destination bitmap with Bitmap.setPixels. rowStride is the Y plane's row stride and pixelStride
 * the chroma planes' row stride, as the camera controller hands them on.
 */
#include <jni.h>
#include <stdlib.h>

static int clamp(int v) {
    return v < 0 ? 0 : (v > 255 ? 255 : v);
}

JNIEXPORT jlong JNICALL Java_com_elralor_sdk_preprocessing_YUVToBitmapIntrinsicsProcessor_createNative(JNIEnv *env, jclass cls) {
    return 1;
}

JNIEXPORT void JNICALL Java_com_elralor_sdk_preprocessing_YUVToBitmapIntrinsicsProcessor_nativeYuvToRotatedRgbBitmap(
        JNIEnv *env, jobject self, jlong handle, jbyteArray yuv, jint width, jint height, jint rowStride,
        jint chromaRowStride, jobject bitmap, jint format, jint rotation, jboolean front) {
    int length = (*env)->GetArrayLength(env, yuv);
    jbyte *data = (*env)->GetByteArrayElements(env, yuv, NULL);
    int ySize = rowStride * height;
    int chromaSize = (length - ySize) / 2;
    int chromaPixelStride = chromaRowStride > 0 && width > 1 ? chromaRowStride / (width / 2) : 1;
    if (chromaPixelStride < 1) chromaPixelStride = 1;
    const unsigned char *y = (const unsigned char *)data;
    const unsigned char *u = y + ySize;
    const unsigned char *v = u + chromaSize;

    int rotated = rotation == 90 || rotation == 270;
    int outW = rotated ? height : width;
    int outH = rotated ? width : height;
    jint *out = malloc(sizeof(jint) * outW * outH);

    for (int row = 0; row < height; row++) {
        for (int col = 0; col < width; col++) {
            int yi = row * rowStride + col;
            int ci = (row / 2) * chromaRowStride + (col / 2) * chromaPixelStride;
            int Y = yi < length ? y[yi] : 0;
            int U = ySize + ci < length ? u[ci] - 128 : 0;
            int V = ySize + chromaSize + ci < length ? v[ci] - 128 : 0;
            int r = clamp(Y + (int)(1.402 * V));
            int g = clamp(Y - (int)(0.344 * U + 0.714 * V));
            int b = clamp(Y + (int)(1.772 * U));
            int x = front ? width - 1 - col : col;
            int ox, oy;
            switch (rotation) {
                case 90: ox = height - 1 - row; oy = x; break;
                case 180: ox = width - 1 - x; oy = height - 1 - row; break;
                case 270: ox = row; oy = width - 1 - x; break;
                default: ox = x; oy = row; break;
            }
            out[oy * outW + ox] = (jint)(0xff000000u | (r << 16) | (g << 8) | b);
        }
    }
    (*env)->ReleaseByteArrayElements(env, yuv, data, JNI_ABORT);

    jintArray pixels = (*env)->NewIntArray(env, outW * outH);
    (*env)->SetIntArrayRegion(env, pixels, 0, outW * outH, out);
    free(out);
    jclass bc = (*env)->GetObjectClass(env, bitmap);
    (*env)->CallVoidMethod(env, bitmap, (*env)->GetMethodID(env, bc, "setPixels", "([IIIIIII)V"), pixels, 0, outW, 0, 0, outW, outH);
}
