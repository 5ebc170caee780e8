/*
 * Relays a PPG device source's events to registered session callbacks on a dedicated handler
 * thread. start() subscribes this controller to the source and starts it, and the source then
 * calls the listener methods here. Each of those posts a notify step that delivers the event to a
 * snapshot of the callbacks under one shared lock. STREAMING maps to onStarted, DISCONNECTED to
 * onCompleted, and an explicit stop event to onStopped. Config getters read straight through to
 * the source, and stop() detaches from the source, closes it and ends the thread.
 */
package com.elralor.sdk;

import android.os.Handler;
import android.os.HandlerThread;

import com.elralor.sdk.api.alerts.ErrorData;
import com.elralor.sdk.api.ppg_device_scanner.PPGDeviceInfo;
import com.elralor.sdk.ppg_data.AccelerometerConfig;
import com.elralor.sdk.ppg_data.GyroscopeConfig;
import com.elralor.sdk.ppg_data.ppg_device.PPGSensorConfig;

import java.util.ArrayList;
import java.util.List;

public class PpgDeviceController
        implements
        PpgDeviceControl,
        PpgDeviceListener {

    /**
     * Guarded by lock; as a plain list it allows duplicates, so a callback added twice is notified
     * twice.
     */
    private final List<SessionCallback> listeners = new ArrayList<>();

    private final Object lock = new Object();

    private final HandlerThread thread;

    private final Handler handler;

    private final PpgDeviceSource source;

    public PpgDeviceController(
            final PpgDeviceSource source
    ) {

        // Started in the constructor and quit in stop(), which ends the controller.
        this.thread = new HandlerThread(
                "ppg_device_consumers_thread"
        );

        this.source = source;

        thread.start();

        handler = new Handler(
                thread.getLooper()
        );

    }

    @Override
    public void addListener(SessionCallback listener) {

        synchronized (lock) {

            listeners.add(
                    listener
            );

        }

    }

    @Override
    public GyroscopeConfig getGyroscopeConfig() {

        return this.source.getGyroscopeConfig();

    }

    @Override
    public AccelerometerConfig getAccelerometerConfig() {

        return this.source.getAccelerometerConfig();

    }

    @Override
    public PPGSensorConfig getPpgSensorConfig() {

        return this.source.getPpgSensorConfig();

    }

    private void notifyStarted() {

        synchronized (lock) {

            // The copy lets a callback remove itself or others during delivery without breaking
            // the loop; the change applies from the next event.
            for (SessionCallback listener : new ArrayList<>(listeners)) {

                listener.onStarted();

            }

        }

    }

    private void notifyStopped() {

        synchronized (lock) {

            for (SessionCallback listener : new ArrayList<>(listeners)) {

                listener.onStopped();

            }

        }

    }

    private void notifyCompleted() {

        synchronized (lock) {

            for (SessionCallback listener : new ArrayList<>(listeners)) {

                listener.onCompleted();

            }

        }

    }

    private void notifyReadings(final GyroscopeData[] readings) {

        synchronized (lock) {

            for (SessionCallback listener : new ArrayList<>(listeners)) {

                // The same array instance is handed to every callback, so a change one callback
                // makes to it is seen by the callbacks after it.
                listener.onSamples(readings);

            }

        }

    }

    private void notifyValues(final PpgData[] values) {

        synchronized (lock) {

            for (SessionCallback listener : new ArrayList<>(listeners)) {

                listener.onValues(values);

            }

        }

    }

    private void notifyAccelerometerData(final AccelerometerData[] accelerometerData) {

        synchronized (lock) {

            for (SessionCallback listener : new ArrayList<>(listeners)) {

                listener.onAccelerometer(accelerometerData);

            }

        }

    }

    private void notifyDeviceFound(final PPGDeviceInfo ppgDeviceInfo) {

        synchronized (lock) {

            for (SessionCallback listener : new ArrayList<>(listeners)) {

                listener.onDeviceFound(ppgDeviceInfo);

            }

        }

    }

    private void notifyProgress(final Integer level) {

        synchronized (lock) {

            for (SessionCallback listener : new ArrayList<>(listeners)) {

                listener.onProgress(level);

            }

        }

    }

    private void notifyError(final ErrorData error) {

        synchronized (lock) {

            for (SessionCallback listener : new ArrayList<>(listeners)) {

                listener.onError(error);

            }

        }

    }

    @Override
    public void onStopped() {

        // Stop events are queued like all other events, so they stay in order behind data posted
        // before them.
        this.handler.post(
                this::notifyStopped
        );

    }

    @Override
    public void onReadings(final GyroscopeData[] readings) {

        // Null and empty batches are dropped before posting, so callbacks never receive an empty
        // sample array; values and accelerometer data follow the same rule.
        if (readings == null) {

            return;

        }

        if (readings.length == 0) {

            return;

        }

        this.handler.post(
                () -> notifyReadings(readings)
        );

    }

    @Override
    public void onValues(final PpgData[] values) {

        if (values == null) {

            return;

        }

        if (values.length == 0) {

            return;

        }

        this.handler.post(
                () -> notifyValues(values)
        );

    }

    @Override
    public void onAccelerometerData(final AccelerometerData[] accelerometerData) {

        if (accelerometerData == null) {

            return;

        }

        if (accelerometerData.length == 0) {

            return;

        }

        this.handler.post(
                () -> notifyAccelerometerData(accelerometerData)
        );

    }

    @Override
    public void onPPGDeviceInfo(PPGDeviceInfo ppgDeviceInfo) {

        // Device info, battery level and errors are forwarded even when null, unlike the sample
        // batches.
        this.handler.post(() -> PpgDeviceController.this.notifyDeviceFound(ppgDeviceInfo));

    }

    @Override
    public void onBatteryLevel(Integer level) {

        // The battery level reaches callbacks through onProgress.
        this.handler.post(() -> PpgDeviceController.this.notifyProgress(level));

    }

    @Override
    public void onError(ErrorData error) {

        this.handler.post(() -> PpgDeviceController.this.notifyError(error));

    }

    @Override
    public void onStateChanged(PpgConnectionState state) {

        // At most one of the two checks matches; INIT, CONNECTING and CONNECTED produce no
        // callback.
        if (state == PpgConnectionState.STREAMING) {

            this.handler.post(this::notifyStarted);

        }

        // A disconnect reports onCompleted, which is separate from onStopped; only the source's
        // explicit stop event triggers onStopped.
        if (state == PpgConnectionState.DISCONNECTED) {

            this.handler.post(this::notifyCompleted);

        }

    }

    @Override
    public void removeListener(SessionCallback listener) {

        synchronized (lock) {

            listeners.remove(
                    listener
            );

        }

    }

    @Override
    public void start() {

        // Subscribing before starting keeps early state changes from being lost.
        source.addListener(this);

        source.start();

    }

    @Override
    public void stop() {

        // Listeners are cleared before closing, so callbacks fired during close are not delivered;
        // already posted ones still run before the thread quits.
        source.clearListener();

        source.close();

        // Once the looper has quit, later posts return false and never run.
        thread.quitSafely();

    }

}
