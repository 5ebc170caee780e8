/*
 * Bridges a camera source to registered consumers: start() subscribes this controller to the
 * source and starts it, and the source then reports frames, state changes and errors here. Each
 * frame is converted by the frame processor on the calling thread, wrapped as an image frame, and
 * posted to one dedicated handler thread, as are errors and open events. On that thread a snapshot
 * of the consumer list is notified in order. One lock is shared by add, remove and every notify
 * step.
 */
package com.elralor.sdk;

import android.os.Handler;
import android.os.HandlerThread;

import com.elralor.sdk.api.alerts.ErrorData;
import com.elralor.sdk.frames.camera.CameraConfig;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

public class CameraController
        implements
        CameraStream,
        CameraListener,
        FrameSource {

    private final CameraSource cameraSource;
    private final FrameProcessor frameProcessor;

    private final HandlerThread consumerThread;

    private final Handler handler;

    /**
     * Held for a whole notification pass, so add and remove from other threads wait until delivery
     * of the current event finishes.
     */
    private final Object consumersLock = new Object();

    private final List<CameraConsumer> consumers = new ArrayList<>();

    CameraController(
            final CameraSource cameraSource,
            final FrameProcessor frameProcessor
    ) {

        this.consumerThread = new HandlerThread("camera_consumers_thread");

        this.cameraSource = cameraSource;

        this.frameProcessor = frameProcessor;

        // The thread must be started before getLooper() is called below, because the handler is
        // bound to that looper and every consumer callback runs on it.
        consumerThread.start();

        handler = new Handler(
                consumerThread.getLooper()
        );

    }

    @Override
    public void addConsumer(final CameraConsumer consumer) {

        synchronized (consumersLock) {

            // Duplicates are kept, so a consumer added twice is notified twice and one remove
            // drops a single occurrence.
            consumers.add(
                    consumer
            );

        }

    }

    @Override
    public String getCameraId() {
        return getCameraConfig().getCameraId();
    }

    public CameraConfig getCameraConfig() {
        return cameraSource.getConfig();
    }

    private void notifyFrame(
            final ImageFrame imageFrame
    ) {

        synchronized (consumersLock) {

            // Iterating a copy lets a consumer add or remove consumers from inside its callback
            // without a ConcurrentModificationException; the change applies from the next event.
            for (CameraConsumer consumer : new ArrayList<>(consumers)) {

                consumer.onFrame(
                        imageFrame
                );

            }

        }

    }

    private void notifyOpened() {

        synchronized (consumersLock) {

            for (CameraConsumer consumer : new ArrayList<>(consumers)) {

                consumer.onCameraOpened();

            }

        }

    }

    private void notifyError(final ErrorData error) {

        synchronized (consumersLock) {

            for (CameraConsumer consumer : new ArrayList<>(consumers)) {

                consumer.onError(
                        error
                );

            }

        }

    }

    @Override
    public void removeConsumer(final CameraConsumer consumer) {

        synchronized (consumersLock) {

            consumers.remove(
                    consumer
            );

        }

    }

    @Override
    public void start() {

        // The listener is registered before the source starts so that an early OPENED state or
        // first frame is not missed.
        cameraSource.addListener(this);

        cameraSource.start();

    }

    @Override
    public void stop() {

        // Unsubscribing first means callbacks raised by the source while it closes are not
        // delivered.
        cameraSource.removeListener(this);

        cameraSource.close();

    }

    @Override
    public void startTorch() {

        cameraSource.startTorch();

    }

    @Override
    public void stopTorch() {

        cameraSource.stopTorch();

    }

    @Override
    public void setEnabled(boolean enabled) {
        cameraSource.setEnabled(enabled);
    }

    @Override
    public void onError(final ErrorData error) {

        this.handler.post(
                () -> CameraController.this.notifyError(error)
        );

    }

    @Override
    public void onFrame(final CameraFrame frame) {

        final ByteBuffer buffer = frame.getBuffer();

        // A frame without a buffer is dropped and consumers hear nothing of it.
        if (buffer == null) {

            return;

        }

        // Processing runs on the thread that delivered the frame, before the hand-off, so its cost
        // falls on the source's thread rather than the consumer thread.
        final CapturedFrame capturedFrame = frameProcessor.process(
                buffer,
                frame.getWidth(),
                frame.getHeight(),
                frame.getRotation(),
                frame.getStride()
        );

        // A null result from the processor drops the frame as well.
        if (capturedFrame == null) {

            return;

        }

        final ImageFrame imageFrame = new ImageFrame(
                frame.getCameraConfig().getCameraId(),
                capturedFrame.getInfo(),
                capturedFrame.getBitmap(),
                frame.getTimestamp(),
                frame.getDefaults(),
                capturedFrame.isReady()
        );

        this.handler.post(
                () -> CameraController.this.notifyFrame(imageFrame)
        );

    }

    @Override
    public void onStateChanged(CameraState cameraState) {

        // Only OPENED is forwarded; INIT and CLOSED produce no consumer callback.
        if (cameraState == CameraState.OPENED) {

            this.handler.post(
                    this::notifyOpened
            );

        }

    }

}
