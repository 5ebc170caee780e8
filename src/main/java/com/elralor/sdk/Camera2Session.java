/*
 * Drives one camera2 device and turns its image stream into CameraFrame callbacks. The constructor
 * resolves the CameraManager, starts a background HandlerThread, builds the ImageReader and reads
 * the camera characteristics. start() then opens the device asynchronously, onOpened builds a
 * capture session on the reader's surface, and onConfigured starts the repeating request and moves
 * the state to OPENED. Each completed capture queues a CameraDefaults entry in pendingFrames, and
 * each available image takes the oldest entry and forwards the packed planes with a
 * measurement-relative time. The cameraLock permit spans the whole asynchronous open, so close()
 * cannot tear the camera down halfway through it.
 */
package com.elralor.sdk;

import android.content.Context;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.TotalCaptureResult;
import android.media.Image;
import android.media.ImageReader;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;
import android.util.Size;
import android.view.Surface;

import com.elralor.sdk.api.HealthMonitorException;
import com.elralor.sdk.api.alerts.ErrorData;
import com.elralor.sdk.frames.camera.CameraConfig;

import java.nio.Buffer;
import java.nio.BufferOverflowException;
import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;
import java.util.Queue;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

class Camera2Session extends AbstractCameraSource {
    private static final String TAG = "com.elralor.sdk.v0";

    /**
     * Single permit. openCamera takes it and whichever device state callback fires hands it back;
     * closeCamera also takes it for teardown, so a close waits until a pending open has resolved.
     */
    private final Semaphore cameraLock = new Semaphore(1);
    /**
     * Raw-typed FIFO of CameraDefaults guarded by frameLock. The capture callback appends one
     * entry per completed capture and the image listener removes one per image, so entries are
     * paired with images by arrival order, not by timestamp.
     */
    private final Queue pendingFrames;

    private HandlerThread backgroundThread;
    /**
     * All device, session, reader and torch callbacks run on this handler; it is read and cleared
     * under stateLock.
     */
    private Handler backgroundHandler;

    private final String cameraId;
    private final FrameCallback frameCallback;
    private final Size previewSize;
    private final ParameterMap parameters;

    private CameraDevice cameraDevice;
    private CameraCaptureSession captureSession;
    /**
     * Reference-counted wrapper around the ImageReader; setupImageReader replaces it once its
     * count has dropped below zero.
     */
    private Camera2Session.RefCountedReader imageReaderHolder;
    private CameraCharacteristics characteristics;
    private CameraManager cameraManager;
    /**
     * Created once in initCamera and reused for every repeating request, including the ones
     * resubmitted by setFlashMode.
     */
    private CameraCaptureSession.CaptureCallback captureCallback;
    /**
     * Kept after the session starts so setFlashMode can change one key and resubmit the same
     * request.
     */
    private CaptureRequest.Builder requestBuilder;

    private int sensorOrientation;
    /**
     * Set after the first image so the preview-size check in the image listener runs only once.
     */
    private boolean sizeChecked;
    /**
     * Mirrors the last startTorch or stopTorch call; the torch callback reports an error only
     * while this is true.
     */
    private boolean torchEnabled;

    private LightSensorListener orientationSensor;

    /**
     * Sensor timestamp in nanoseconds of the first image after setEnabled(true); -1 means none has
     * arrived yet.
     */
    private long firstTimestamp = -1L;
    /**
     * Wall-clock seconds between setEnabled(true) and the first image, added to every later frame
     * time.
     */
    private double startOffsetSeconds;
    /**
     * Wall-clock time of setEnabled(true), or -1 after setEnabled(false); frame times are only
     * computed while it is positive.
     */
    private long startTimeMillis;

    private CameraState state;

    /**
     * Guards device, session, reader holder, handler and state, which are touched from the
     * caller's thread and from the background handler.
     */
    private final Object stateLock = new Object();
    private final Object frameLock = new Object();

    /**
     * Closes the session, then the device, then the reader while holding cameraLock and stateLock,
     * nulling each so a second call skips it. Because it waits for the permit, a close issued
     * during an open blocks until a device callback releases it.
     */
    private void closeCamera() {
        try {
            cameraLock.acquire();
            synchronized (stateLock) {
                if (captureSession != null) {
                    captureSession.close();
                    captureSession = null;
                }
                if (cameraDevice != null) {
                    cameraDevice.close();
                    cameraDevice = null;
                }
                if (imageReaderHolder != null) {
                    // Only decrements the reference count; the reader itself is closed once the
                    // count drops below zero.
                    imageReaderHolder.close();
                    imageReaderHolder = null;
                }
            }
        } catch (final InterruptedException e) {
            throw new RuntimeException("Interrupted while trying to lock camera closing.", e);
        } finally {
            cameraLock.release();
        }
    }

    /**
     * Needs cameraDevice to be set, so it is only called from createCaptureSession after onOpened.
     */
    private CaptureRequest.Builder createRequestBuilder() throws CameraAccessException {
        return CaptureRequestFactory.create(cameraDevice, characteristics, config.getFps(), config.getMeasurementMode(), parameters);
    }

    /**
     * For each completed capture, wraps the characteristics, the result, the current light level
     * and the gravity in a CameraDefaults and queues it. The light level and gravity are null when
     * their source is absent. An IllegalStateException while doing so drops only that entry.
     */
    private CameraCaptureSession.CaptureCallback createCaptureCallback() {
        return new CameraCaptureSession.CaptureCallback() {
            @Override
            public void onCaptureCompleted(CameraCaptureSession session, CaptureRequest request, TotalCaptureResult result) {
                try {
                    synchronized (frameLock) {
                        pendingFrames.add(new CameraDefaults(characteristics, result, orientationSensor == null ? null : orientationSensor.getLightLevel(), frameCallback == null ? null : frameCallback.getGravity()));
                    }
                } catch (IllegalStateException ignored) {

                }
            }

            @Override
            public void onCaptureProgressed(CameraCaptureSession session, CaptureRequest request, CaptureResult partialResult) {
            }
        };
    }

    /**
     * Returns just the reader's surface. The same list serves as request targets and as session
     * outputs, so the two always match.
     */
    private List createSurfaceList() {
        final List list = new ArrayList<>();
        final ImageReader imageReader = (ImageReader) imageReaderHolder.getResource();
        Surface imageSurface = imageReader.getSurface();
        list.add(imageSurface);
        return list;
    }

    /**
     * Returns without doing anything when the id or the characteristics are missing. Otherwise it
     * waits up to 500 ms for cameraLock and asks CameraManager to open the device on the
     * background handler; the permit stays held until a deviceStateCallback method releases it. A
     * timeout throws a RuntimeException, an interrupt or a CameraAccessException becomes
     * HealthMonitorException 1002, and a SecurityException becomes 1005.
     */
    private void openCamera() {
        if (cameraId == null || characteristics == null) return;
        try {
            if (cameraLock.tryAcquire(500, TimeUnit.MILLISECONDS)) {
                Handler handler;
                synchronized (stateLock) {
                    // Read under stateLock because stopBackgroundThread clears the handler under
                    // the same lock.
                    handler = backgroundHandler;
                }
                try {
                    cameraManager.openCamera(cameraId, deviceStateCallback, handler);
                } catch (CameraAccessException | SecurityException e) {
                    // No device callback follows a failed openCamera call, so the permit must be
                    // returned here or every later open and close would block on it.
                    cameraLock.release();
                    throw e;
                }
            } else {
                throw new RuntimeException("Time out waiting to lock camera opening.");
            }
        } catch (InterruptedException | CameraAccessException e) {
            throw new HealthMonitorException("CAMERA", 1002);
        } catch (SecurityException unused) {
            throw new HealthMonitorException("CAMERA", 1005);
        }
    }

    /**
     * Every branch releases the permit taken in openCamera. onOpened stores the device and builds
     * the session while still holding stateLock.
     */
    private final CameraDevice.StateCallback deviceStateCallback = new CameraDevice.StateCallback() {
        @Override
        public void onOpened(CameraDevice cameraDevice) {
            synchronized (stateLock) {
                cameraLock.release();
                Camera2Session.this.cameraDevice = cameraDevice;
                createCaptureSession();
            }
        }

        @Override
        public void onDisconnected(CameraDevice cameraDevice) {
            synchronized (stateLock) {
                cameraLock.release();
                cameraDevice.close();
                Camera2Session.this.cameraDevice = null;
            }
        }

        @Override
        public void onError(CameraDevice cameraDevice, int error) {
            synchronized (stateLock) {
                cameraLock.release();
                // The listener is told before the device is closed; onDisconnected closes the
                // device without reporting.
                if(listener != null) listener.onError(new ErrorData("CAMERA", 1002));
                cameraDevice.close();
                Camera2Session.this.cameraDevice = null;
            }
        }
    };

    private void registerTorchCallback() {
        cameraManager.registerTorchCallback(torchCallback, backgroundHandler);
    }

    /**
     * Creates a new reader when there is none, or when acquire returns null because the count
     * already fell below zero and the reader was closed; otherwise acquire adds a reference to the
     * existing reader. The reader matches previewSize, uses format 35, holds at most 2 images and
     * delivers them to imageListener on the background handler, so startBackgroundThread must run
     * first.
     */
    private void setupImageReader() {
        synchronized (stateLock) {
            if (imageReaderHolder == null || imageReaderHolder.acquire() == null) {
                imageReaderHolder = new Camera2Session.RefCountedReader(ImageReader.newInstance(previewSize.getWidth(), previewSize.getHeight(), 35, 2));
            }
            ImageReader imageReader = (ImageReader) imageReaderHolder.getResource();
            imageReader.setOnImageAvailableListener(imageListener, backgroundHandler);
        }
    }

    /**
     * Must run before setupImageReader and openCamera, which both pass backgroundHandler.
     */
    private void startBackgroundThread() {
        backgroundThread = new HandlerThread("CameraBackground");
        backgroundThread.start();
        synchronized (stateLock) {
            backgroundHandler = new Handler(backgroundThread.getLooper());
        }
    }

    /**
     * Runs inside onOpened under stateLock. Builds the request, targets the reader surface and
     * creates the session on the background handler.
     */
    private void createCaptureSession() {
        try {
            requestBuilder = createRequestBuilder();
            final List surfaces = createSurfaceList();
            for (Surface surface : (List<Surface>) surfaces)
                requestBuilder.addTarget(surface);
            cameraDevice.createCaptureSession(surfaces,
                    new CameraCaptureSession.StateCallback() {
                        @Override
                        public void onConfigured(CameraCaptureSession cameraCaptureSession) {
                            synchronized (stateLock) {
                                // A close may have nulled the device before configuration
                                // finished. The session is stored and OPENED is set only once the
                                // repeating request has been accepted.
                                if (cameraDevice == null) return;
                                try {
                                    cameraCaptureSession.setRepeatingRequest(requestBuilder.build(), captureCallback, backgroundHandler);
                                } catch (CameraAccessException | IllegalStateException e) {
                                    e.printStackTrace();
                                    return;
                                }
                                captureSession = cameraCaptureSession;
                                setState(CameraState.OPENED);
                            }
                        }

                        // A failed configuration is only logged, so the state never reaches
                        // OPENED.
                        @Override
                        public void onConfigureFailed(CameraCaptureSession cameraCaptureSession) {
                            Log.e(TAG, "Failed to configure camera.");
                        }
                    },
                    backgroundHandler);
        } catch (CameraAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * quitSafely lets callbacks already queued finish, and join waits for the thread to end. On a
     * second call the thread is null and the NullPointerException is swallowed. The handler is
     * cleared in every case.
     */
    private void stopBackgroundThread() {
        try {
            backgroundThread.quitSafely();
            backgroundThread.join();
            backgroundThread = null;
        } catch (final InterruptedException e) {
            e.printStackTrace();
        } catch (final NullPointerException ignored) {
            // already stopped
        } finally {
            synchronized (stateLock) {
                backgroundHandler = null;
            }
        }
    }

    private final CameraManager.TorchCallback torchCallback = new CameraManager.TorchCallback() {
        @Override
        public void onTorchModeChanged(String cameraId, boolean enabled) {
            // The camera id is ignored, so any torch turning off while torchEnabled is true
            // reports error 48002.
            if (torchEnabled && !enabled) {
                if(listener != null) listener.onError(new ErrorData("CAMERA", 48002));
            }
        }
    };

    /**
     * Runs on the background handler. try-with-resources closes each image, which returns it to
     * the reader's pool of 2.
     */
    private final ImageReader.OnImageAvailableListener imageListener = new ImageReader.OnImageAvailableListener() {
        @Override
        public void onImageAvailable(ImageReader reader) {
            double timestamp = 0.f;
            try (Image image = reader.acquireNextImage()) {
                if (image == null) return;

                final CameraDefaults result;
                synchronized (frameLock) {
                    // May be null when no capture result is queued; the frame is then sent with a
                    // null result.
                    result = (CameraDefaults) pendingFrames.poll();
                }

                // frame time in seconds since measurement start
                long imageTimestampNanos = image.getTimestamp();
                // Example: setEnabled(true) at 10000 ms and the first image arrives at 10250 ms
                // with sensor time 5000000000 ns, so startOffsetSeconds is 0.25 and that frame
                // gets 0.25. An image at 5033000000 ns gets 0.25 + 0.033 = 0.283. While disabled
                // the time stays 0.
                if (startTimeMillis > 0) {
                    if (firstTimestamp < 0L) {
                        firstTimestamp = imageTimestampNanos;
                        startOffsetSeconds = (double) (System.currentTimeMillis() - startTimeMillis) / 1000.0d;
                    }
                    if (firstTimestamp < 0L) {
                        Log.w(TAG, "Frame was dropped due to illegal time calculation (probably due to context switch).");
                        return;
                    }
                    timestamp = startOffsetSeconds + ((double) (imageTimestampNanos - firstTimestamp) / 1000000000.0d);
                }

                // Compares only the first image with previewSize and reports 1501 on a mismatch;
                // sizeChecked is set whatever the outcome.
                if (!sizeChecked && (image.getWidth() != previewSize.getWidth() || image.getHeight() != previewSize.getHeight())) {
                    listener.onError(new ErrorData("CAMERA", 1501));
                }
                sizeChecked = true;

                final ByteBuffer byteBuffer = toByteBuffer(image);
                // The row strides of planes 0 and 1 travel with the packed buffer so the consumer
                // can locate rows inside it.
                if (listener != null)
                    listener.onFrame(new CameraFrame(byteBuffer, config, timestamp, image.getWidth(), image.getHeight(), image.getPlanes()[0].getRowStride(), image.getPlanes()[1].getRowStride(), result));
            } catch (BufferUnderflowException | BufferOverflowException | NullPointerException | IllegalStateException e) {
                // Any of these failures logs its message and drops only this frame.
                Log.e(TAG, e.getMessage());
            }
        }
    };

    /**
     * Returns the SENSOR_ORIENTATION value read in initCamera.
     */
    @Override
    public int getCameraId() {
        return sensorOrientation;
    }

    /**
     * Sets CLOSED first so the listener is notified before teardown. closeCamera waits on any
     * pending open. The background thread stops last, after the torch callback, session, device
     * and reader that use its handler are unregistered or closed.
     */
    @Override
    public void close() {
        setState(CameraState.CLOSED);
        if (orientationSensor != null) orientationSensor.stopListening();
        unregisterTorchCallback();
        closeCamera();
        stopBackgroundThread();
    }

    private void unregisterTorchCallback() {
        cameraManager.unregisterTorchCallback(torchCallback);
    }

    /**
     * Opening is asynchronous: this returns before the device is open, and frames begin only after
     * onConfigured. It needs initCamera to have created orientationSensor.
     */
    @Override
    public void start() {
        openCamera();
        orientationSensor.startListening();
        registerTorchCallback();
    }

    /**
     * Copies planes 0, 1 and 2 back to back into a new heap buffer sized to their remaining bytes,
     * then rewinds it for reading. Each put consumes the source plane's remaining bytes. Example:
     * planes with 100, 49 and 49 remaining bytes give 198 bytes, with plane 1 starting at offset
     * 100 and plane 2 at offset 149.
     */
    private ByteBuffer toByteBuffer(Image image) {
        Image.Plane[] planes = image.getPlanes();
        Image.Plane yplane = planes[0];
        Image.Plane uplane = planes[1];
        Image.Plane vplane = planes[2];
        ByteBuffer buffer = yplane.getBuffer();
        ByteBuffer buffer2 = uplane.getBuffer();
        ByteBuffer buffer3 = vplane.getBuffer();
        ByteBuffer allocate = ByteBuffer.allocate(buffer.remaining() + buffer2.remaining() + buffer3.remaining());
        allocate.put(buffer);
        allocate.put(buffer2);
        allocate.put(buffer3);
        ((Buffer) allocate).rewind();
        return allocate;
    }

    @Override
    public void startTorch() {
        // Set before the request is sent so that a later torch-off event is reported.
        torchEnabled = true;
        setFlashMode(CaptureRequest.FLASH_MODE_TORCH);
    }

    @Override
    public void stopTorch() {
        torchEnabled = false;
        setFlashMode(CaptureRequest.FLASH_MODE_OFF);
    }

    /**
     * Changes one key on the kept builder and resubmits the repeating request. Before the session
     * is configured, or after it is closed, the exceptions are swallowed and the call has no
     * effect.
     */
    private void setFlashMode(int flashMode) {
        try {
            requestBuilder.set(CaptureRequest.FLASH_MODE, flashMode);
            captureSession.setRepeatingRequest(requestBuilder.build(), captureCallback, backgroundHandler);
        } catch (CameraAccessException | IllegalStateException | NullPointerException ignored) {
        }
    }

    /**
     * Skips a repeat of the current state so the listener hears each change once, and notifies it
     * outside stateLock.
     */
    private void setState(CameraState cameraState) {
        if (state == cameraState) return;

        synchronized (stateLock) {
            state = cameraState;
        }

        if(listener != null) listener.onStateChanged(cameraState);
    }

    @Override
    public void setEnabled(boolean enabled) {
        // true rebases frame times, so the next image gets time startOffsetSeconds. false sets
        // startTimeMillis to -1, so frames carry time 0.
        if (enabled) firstTimestamp = -1L;
        this.startTimeMillis = enabled ? System.currentTimeMillis() : -1L;
    }

    /**
     * Order matters: the handler must exist before setupImageReader, and the characteristics must
     * be read before openCamera can proceed. A CameraAccessException becomes
     * HealthMonitorException 1002.
     */
    private void initCamera(Context context) {
        try {
            cameraManager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
            captureCallback = createCaptureCallback();
            startBackgroundThread();
            setupImageReader();
            characteristics = cameraManager.getCameraCharacteristics(cameraId);
            sensorOrientation = characteristics.get(CameraCharacteristics.SENSOR_ORIENTATION);
            orientationSensor = new LightSensorListener(context);
        } catch (CameraAccessException e) {
            throw new HealthMonitorException("CAMERA", 1002);
        }
    }

    /**
     * Runs initCamera and then reports INIT, so a failure in initCamera throws out of the
     * constructor before any state is set.
     */
    Camera2Session(Context context, CameraConfig cfg, String cameraId, Size previewSize, FrameCallback frameCallback, ParameterMap parameters) {
        super(cfg);
        this.cameraId = cameraId;
        this.frameCallback = frameCallback;
        this.previewSize = previewSize;
        this.parameters = parameters;
        this.pendingFrames = new LinkedList<>();

        initCamera(context);
        setState(CameraState.INIT);
    }

    // Closes the wrapped resource once the reference count drops below zero.
    static class RefCountedReader implements AutoCloseable {
        /**
         * Starts at 0, so one close with no acquire closes the resource. Example: two acquires
         * bring the count to 2, and the third close takes it to -1 and closes the resource. After
         * that, acquire returns null and close does nothing.
         */
        private long refCount = 0L;
        private AutoCloseable resource;

        RefCountedReader(AutoCloseable autoCloseable) {
            Objects.requireNonNull(autoCloseable);
            resource = autoCloseable;
        }

        synchronized AutoCloseable getResource() {
            return resource;
        }

        synchronized AutoCloseable acquire() {
            if (refCount < 0) return null;
            refCount++;
            return resource;
        }

        @Override
        public synchronized void close() {
            if (refCount >= 0 && --refCount < 0) {
                try {
                    // resource is nulled even when its close throws; the failure is rethrown
                    // wrapped in a RuntimeException.
                    resource.close();
                } catch (Exception e) {
                    throw new RuntimeException(e);
                } finally {
                    resource = null;
                }
            }
        }
    }
}
