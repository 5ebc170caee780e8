/*
 * Drives one Polar sensor over the vendor BLE SDK from connection to live streaming, and turns its
 * PPG, gyroscope and accelerometer samples into SDK data for the listener. start asks the SDK to
 * connect and arms a 45-second timeout. SDK callbacks move the connection state, and once online
 * streaming is ready the stream settings are prepared and the streams restarted after a pause. The
 * first batch from each configured sensor marks it ready; when all three flags are set the state
 * becomes STREAMING, the timeout is cancelled and samples are forwarded from then on. close
 * disconnects and shuts the SDK down.
 */
package com.elralor.sdk.ppg_data.ppg_device;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;

import com.elralor.sdk.AccelerometerData;
import com.elralor.sdk.FrameConfig;
import com.elralor.sdk.GyroscopeData;
import com.elralor.sdk.PpgConnectionState;
import com.elralor.sdk.PpgData;
import com.elralor.sdk.PpgDeviceListener;
import com.elralor.sdk.api.HealthMonitorException;
import com.elralor.sdk.api.alerts.ErrorData;
import com.elralor.sdk.api.ppg_device_scanner.PPGDeviceInfo;
import com.elralor.sdk.ppg_data.AccelerometerConfig;
import com.elralor.sdk.ppg_data.GyroscopeConfig;
import com.velvotro.androidcommunications.api.ble.exceptions.BleNotAvailableInDevice;
import com.velvotro.androidcommunications.api.ble.model.gatt.client.BleDisClient;
import com.velvotro.sdk.api.PolarBleApi;
import com.velvotro.sdk.api.PolarBleApiCallback;
import com.velvotro.sdk.api.PolarBleApiDefaultImpl;
import com.velvotro.sdk.api.errors.PolarBleSdkInstanceException;
import com.velvotro.sdk.api.errors.PolarInvalidArgument;
import com.velvotro.sdk.api.model.PolarAccelerometerData;
import com.velvotro.sdk.api.model.PolarDeviceInfo;
import com.velvotro.sdk.api.model.PolarGyroData;
import com.velvotro.sdk.api.model.PolarPpgData;
import com.velvotro.sdk.api.model.PolarSensorSetting;

import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

/**
 * Each instance owns its own PolarBleApi for one device id. Rx data arrives on io threads, while
 * SDK callbacks and the timeout run elsewhere, so the ready flags and the state sit behind
 * separate locks. The ready setters take readyLock and then reach stateLock through setState.
 */
class PolarPPGDevice extends PPGDeviceBase {
    private static final String logTag = "com.elralor.sdk.ppg_data.ppg_device.c";
    private final String deviceId;

    private final PolarBleApi bleApi;
    /**
     * Guards state and timeoutHandler.
     */
    private final Object stateLock = new Object();
    /**
     * Guards the three ready flags; startStreamingIfReady runs inside it, so a flag change and the
     * STREAMING check that follows form one step.
     */
    private final Object readyLock = new Object();
    /**
     * Fixed PPG request of 135 Hz, resolution 22 and 4 channels. onPpgData reads channels 0 to 2
     * as the three values and channel 3 as the separate fourth value, and getPpgSensorConfig
     * reports this sample rate.
     */
    private final PolarSensorSetting ppgSetting = new PolarSensorSetting(
            new HashMap<PolarSensorSetting.SettingType, Integer>() {{
                put(PolarSensorSetting.SettingType.SAMPLE_RATE, 135);
                put(PolarSensorSetting.SettingType.RESOLUTION, 22);
                put(PolarSensorSetting.SettingType.CHANNELS, 4);
            }}
    );
    /**
     * These stay null when the frame config leaves a sensor off. Null means no stream is started,
     * the config getter returns null and the sensor counts as ready from the start.
     */
    private PolarSensorSetting gyroscopeSetting = null;
    private PolarSensorSetting accelerometerSetting = null;

    /**
     * Written only through setState, so each real change reaches the listener once.
     */
    private PpgConnectionState state;
    private Disposable ppgDisposable;
    private Disposable gyroscopeDisposable;
    private Disposable accelerometerDisposable;
    /**
     * Holds the prepareStreaming subscription and is disposed for good in release.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * scheduleTimeout creates the thread and handler lazily and stopTimeoutThread tears them down;
     * cancelTimeout removes whatever timeoutRunnable currently refers to.
     */
    private Runnable timeoutRunnable;
    private Handler timeoutHandler;
    private HandlerThread timeoutThread;

    /**
     * A sensor becomes ready when its first batch arrives, or from the start when it is not
     * configured. All three must be true for STREAMING.
     */
    private boolean ppgReady;
    private boolean gyroscopeReady;
    private boolean accelerometerReady;

    /**
     * Sensor settings are built before the callback is registered, and unconfigured sensors are
     * marked ready there. ppgReady is still false, so that cannot switch the state to STREAMING.
     * SDK creation failures propagate as the declared exceptions.
     */
    PolarPPGDevice(Context context, String deviceId, FrameConfig frameConfig) throws BleNotAvailableInDevice, PolarBleSdkInstanceException {
        this.deviceId = deviceId;
        bleApi = PolarBleApiDefaultImpl.defaultImplementation(context,
                new HashSet<>(Arrays.asList(
                        PolarBleApi.PolarBleSdkFeature.FEATURE_POLAR_SDK_MODE,
                        PolarBleApi.PolarBleSdkFeature.FEATURE_BATTERY_INFO,
                        PolarBleApi.PolarBleSdkFeature.FEATURE_POLAR_ONLINE_STREAMING,
                        PolarBleApi.PolarBleSdkFeature.FEATURE_POLAR_DEVICE_TIME_SETUP,
                        PolarBleApi.PolarBleSdkFeature.FEATURE_DEVICE_INFO
                ))
        );
        bleApi.setFiltering(true);
        applySensorSettings(frameConfig);
        registerBleCallback();
        // No listener can be attached before construction ends, so this INIT change is announced
        // to no one.
        setState(PpgConnectionState.INIT);
    }

    /**
     * Package-level entry to the firmware check; the info callback uses it to stop on firmware
     * older than 2.1.0.
     */
    static boolean isSupportedFirmware(String fwVersion) {
        return isFirmwareVersionAtLeast(fwVersion);
    }

    // Stream errors are ignored.
    private static void onAccelerometerError(Throwable throwable) {
    }

    private static void onGyroscopeError(Throwable throwable) {
    }

    private static void onPpgError(Throwable throwable) {
    }

    @Override
    public PPGSensorConfig getPpgSensorConfig() {
        // Takes the first value stored under SAMPLE_RATE, which is 135, and reports 3 LEDs.
        // requireNonNull throws if that entry is absent.
        return new PPGSensorConfig(deviceId + "_PPGSensor",
                PPGDeviceType.POLAR,
                Objects.requireNonNull(ppgSetting.getSettings().get(PolarSensorSetting.SettingType.SAMPLE_RATE)).toArray(new Integer[0])[0],
                3);
    }

    @Override
    public void close() {
        // Streams and the pending timeout are stopped first, so no data or timeout fires while
        // disconnecting. release, which stops the timeout thread and shuts the SDK down, runs only
        // when disconnectFromDevice does not throw PolarInvalidArgument.
        disposeStreams();
        cancelTimeout();
        try {
            bleApi.disconnectFromDevice(deviceId);
            release();
        } catch (PolarInvalidArgument e) {
        }
    }

    public PpgConnectionState getState() {
        synchronized (stateLock) {
            return state;
        }
    }

    /**
     * restartStreams runs once prepareStreaming completes, and observeOn puts its 3-second pause
     * on an io thread. A failure reports 8005 through onSensorError without changing the state, so
     * the connection timeout can still fire.
     */
    private void requestStreamSettings(String identifier) {
        disposables.add(bleApi.prepareStreaming(identifier)
                .observeOn(Schedulers.io())
                .subscribe(this::restartStreams, this::onSensorError)
        );
    }

    // Compares a dotted version against the minimum supported firmware "2.1.0".
    private static boolean isFirmwareVersionAtLeast(String version) {
        String[] parts = version.split("\\.");
        String[] minParts = "2.1.0".split("\\.");
        // The shorter version is padded with zeros, so "2.1" compares as 2.1.0 and passes.
        int length = Math.max(parts.length, minParts.length);

        for (int i = 0; i < length; i++) {
            int part = i < parts.length ? Integer.parseInt(parts[i]) : 0;
            int minPart = i < minParts.length ? Integer.parseInt(minParts[i]) : 0;

            // The first differing part decides: "2.0.9" fails at 0 < 1, "3" passes at 3 > 2, and
            // an equal version falls through to true. A part that is not a plain integer makes
            // parseInt throw NumberFormatException.
            if (part < minPart) return false;
            if (part > minPart) return true;
        }
        return true;
    }

    /**
     * Each ready setter rechecks the streaming condition while still holding readyLock, so the
     * last sensor to become ready triggers STREAMING.
     */
    private void setPpgReady(boolean ready) {
        synchronized (readyLock) {
            ppgReady = ready;
            startStreamingIfReady();
        }
    }

    @Override
    public AccelerometerConfig getAccelerometerConfig() {
        // Null when the frame config left the accelerometer off. Otherwise the id gets an
        // _Accelerometer suffix, and the sample rate of 104 and the range are taken as the first
        // values stored in the setting.
        if (accelerometerSetting == null) {
            return null;
        }
        return new AccelerometerConfig(
                deviceId + "_Accelerometer",
                PPGDeviceType.POLAR,
                Objects.requireNonNull(accelerometerSetting.getSettings().get(PolarSensorSetting.SettingType.SAMPLE_RATE)).toArray(new Integer[0])[0],
                Objects.requireNonNull(accelerometerSetting.getSettings().get(PolarSensorSetting.SettingType.RANGE)).toArray(new Integer[0])[0]
        );
    }

    private void setGyroscopeReady(boolean ready) {
        synchronized (readyLock) {
            gyroscopeReady = ready;
            startStreamingIfReady();
        }
    }

    @Override
    public GyroscopeConfig getGyroscopeConfig() {
        // Same pattern as the accelerometer: null when the gyroscope is off, otherwise sample rate
        // and range come from the stored setting.
        if (gyroscopeSetting == null) {
            return null;
        }
        return new GyroscopeConfig(
                deviceId + "_Gyroscope",
                PPGDeviceType.POLAR,
                Objects.requireNonNull(gyroscopeSetting.getSettings().get(PolarSensorSetting.SettingType.SAMPLE_RATE)).toArray(new Integer[0])[0],
                Objects.requireNonNull(gyroscopeSetting.getSettings().get(PolarSensorSetting.SettingType.RANGE)).toArray(new Integer[0])[0]
        );
    }

    /**
     * Used only for prepareStreaming failures; per-stream errors go to the empty static handlers.
     */
    private void onSensorError(Throwable throwable) {
        reportError(8005);
    }

    private void onAccelerometerData(PolarAccelerometerData polarAccelerometerData) {
        // The first batch only sets the ready flag. It is dropped unless the state is already
        // STREAMING, which needs all three sensors ready.
        if (!isAccelerometerReady()) {
            setAccelerometerReady(true);
        }
        if (getState() != PpgConnectionState.STREAMING) {
            return;
        }
        List<PolarAccelerometerData.PolarAccelerometerDataSample> polarSamples = polarAccelerometerData.getSamples();
        AccelerometerData[] accelerometerSamples = new AccelerometerData[polarSamples.size()];
        int index = 0;
        for (PolarAccelerometerData.PolarAccelerometerDataSample polarSample : polarSamples) {
            // Timestamps are divided by 1e9, so 1_500_000_000 becomes 1.5.
            accelerometerSamples[index] = new AccelerometerData(
                    polarSample.getTimeStamp() / 1_000_000_000.0,
                    polarSample.getX(),
                    polarSample.getY(),
                    polarSample.getZ());
            index++;
        }
        // listener is read once into a local, so a clearListener on another thread between the
        // check and the call cannot cause a NullPointerException.
        PpgDeviceListener currentListener = listener;
        if (currentListener != null) {
            currentListener.onAccelerometerData(accelerometerSamples);
        }
    }

    private void onGyroscopeData(PolarGyroData polarGyroData) {
        if (!isGyroscopeReady()) {
            setGyroscopeReady(true);
        }
        if (getState() != PpgConnectionState.STREAMING) {
            return;
        }
        GyroscopeData[] gyroscopeSamples = new GyroscopeData[polarGyroData.getSamples().size()];
        int index = 0;
        for (PolarGyroData.PolarGyroDataSample polarSample : polarGyroData.getSamples()) {
            gyroscopeSamples[index] = new GyroscopeData(
                    polarSample.getTimeStamp() / 1_000_000_000.0,
                    polarSample.getX(),
                    polarSample.getY(),
                    polarSample.getZ()
            );
            index++;
        }
        PpgDeviceListener currentListener = listener;
        if (currentListener != null) {
            // Gyroscope samples are delivered through onReadings.
            currentListener.onReadings(gyroscopeSamples);
        }
    }

    private void onPpgData(PolarPpgData polarPpgData) {
        // Only PPG3_AMBIENT1 frames count; other frame types neither mark PPG ready nor reach the
        // listener.
        if (polarPpgData.getType() != PolarPpgData.PpgDataType.PPG3_AMBIENT1) {
            return;
        }
        if (!isPpgReady()) {
            setPpgReady(true);
        }
        if (getState() != PpgConnectionState.STREAMING) {
            return;
        }
        PpgData[] ppgSamples = new PpgData[polarPpgData.getSamples().size()];
        int index = 0;
        for (PolarPpgData.PolarPpgSample polarSample : polarPpgData.getSamples()) {
            // Channels 0 to 2 become the three-value array and channel 3 the separate last
            // argument, matching the 4-channel request. A sample with fewer than four channel
            // values makes get throw.
            ppgSamples[index++] = new PpgData(
                    polarSample.getTimeStamp() / 1_000_000_000.0,
                    new double[]{
                            polarSample.getChannelSamples().get(0),
                            polarSample.getChannelSamples().get(1),
                            polarSample.getChannelSamples().get(2)
                    },
                    polarSample.getChannelSamples().get(3)
            );
        }
        PpgDeviceListener currentListener = listener;
        if (currentListener != null) {
            currentListener.onValues(ppgSamples);
        }
    }

    /**
     * isEnabled controls the accelerometer and isSupported the gyroscope. Each gets 104 Hz,
     * resolution 16 and 3 channels, with RANGE set from getQueueDepth and getTimeoutMillis
     * respectively. A sensor left off is marked ready at once, so it never holds back STREAMING.
     */
    private void applySensorSettings(FrameConfig frameConfig) {
        if (frameConfig.isEnabled()) {
            Map<PolarSensorSetting.SettingType, Integer> accMap = new HashMap<>();
            accMap.put(PolarSensorSetting.SettingType.RANGE, frameConfig.getQueueDepth());
            accMap.put(PolarSensorSetting.SettingType.SAMPLE_RATE, 104);
            accMap.put(PolarSensorSetting.SettingType.RESOLUTION, 16);
            accMap.put(PolarSensorSetting.SettingType.CHANNELS, 3);
            accelerometerSetting = new PolarSensorSetting(accMap);
        } else {
            setAccelerometerReady(true);
        }
        if (frameConfig.isSupported()) {
            Map<PolarSensorSetting.SettingType, Integer> gyrMap = new HashMap<>();
            gyrMap.put(PolarSensorSetting.SettingType.RANGE, frameConfig.getTimeoutMillis());
            gyrMap.put(PolarSensorSetting.SettingType.SAMPLE_RATE, 104);
            gyrMap.put(PolarSensorSetting.SettingType.RESOLUTION, 16);
            gyrMap.put(PolarSensorSetting.SettingType.CHANNELS, 3);
            gyroscopeSetting = new PolarSensorSetting(gyrMap);
        } else {
            setGyroscopeReady(true);
        }
    }

    /**
     * Codes raised in this class are 8003 for the timeout, 8005 for stream preparation failure or
     * unsupported firmware, and 8004, which start throws instead of reporting. Nothing is sent
     * when no listener is set.
     */
    private void reportError(int errorCode) {
        PpgDeviceListener currentListener = listener;
        if (currentListener != null) {
            currentListener.onError(new ErrorData("PPG_DEVICE", errorCode));
        }
    }

    /**
     * quitSafely followed by join waits for the thread to end. If no thread was started,
     * timeoutThread is null and the NullPointerException is swallowed. The finally block still
     * clears timeoutHandler, so a later scheduleTimeout builds a new thread.
     */
    private void stopTimeoutThread() {
        try {
            timeoutThread.quitSafely();
            timeoutThread.join();
            timeoutThread = null;
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (NullPointerException ignored) {
        } finally {
            synchronized (stateLock) {
                timeoutHandler = null;
            }
        }
    }

    /**
     * Once disposables.dispose has run, the composite also disposes anything added to it later, so
     * a further prepareStreaming subscription would be cut at once.
     */
    private void release() {
        stopTimeoutThread();
        disposeStreams();
        disposables.dispose();
        bleApi.shutDown();
    }

    /**
     * Fields are nulled after disposal, so a second call does nothing.
     */
    private void disposeStreams() {
        if (ppgDisposable != null) {
            ppgDisposable.dispose();
            ppgDisposable = null;
        }
        if (gyroscopeDisposable != null) {
            gyroscopeDisposable.dispose();
            gyroscopeDisposable = null;
        }
        if (accelerometerDisposable != null) {
            accelerometerDisposable.dispose();
            accelerometerDisposable = null;
        }
    }

    private void setAccelerometerReady(boolean ready) {
        synchronized (readyLock) {
            accelerometerReady = ready;
            startStreamingIfReady();
        }
    }

    /**
     * Returns early when the state is unchanged, so a repeated callback such as a second CONNECTED
     * does not notify again. The listener is called while stateLock is held.
     */
    private void setState(PpgConnectionState states) {
        synchronized (stateLock) {
            if (state == states) return;

            state = states;
            PpgDeviceListener currentListener = listener;
            if (currentListener != null) {
                currentListener.onStateChanged(states);
            }
        }
    }

    /**
     * The caller holds readyLock. Cancelling here is what keeps onTimeout from firing after a
     * successful start.
     */
    private void startStreamingIfReady() {
        if (!accelerometerReady || !ppgReady || !gyroscopeReady) {
            return;
        }
        setState(PpgConnectionState.STREAMING);
        cancelTimeout();
    }

    /**
     * The HandlerThread gives the Handler its own Looper, so the delayed timeout does not depend
     * on the calling thread having one.
     */
    private void startTimeoutThread() {
        timeoutThread = new HandlerThread("PolarConnectionTimeout");
        timeoutThread.start();
        synchronized (stateLock) {
            timeoutHandler = new Handler(timeoutThread.getLooper());
        }
    }

    private boolean isAccelerometerReady() {
        synchronized (readyLock) {
            return accelerometerReady;
        }
    }

    private boolean isGyroscopeReady() {
        synchronized (readyLock) {
            return gyroscopeReady;
        }
    }

    @Override
    public void start() {
        try {
            // connectToDevice only starts the connection; progress arrives through the callbacks.
            // The timeout is armed only when the call did not throw. PolarInvalidArgument is
            // logged and rethrown as HealthMonitorException with code 8004.
            bleApi.connectToDevice(deviceId);
            scheduleTimeout();
        } catch (PolarInvalidArgument e) {
            Log.e(logTag, e.toString());
            throw new HealthMonitorException("PPG_DEVICE", 8004);
        }
    }

    private boolean isPpgReady() {
        synchronized (readyLock) {
            return ppgReady;
        }
    }

    /**
     * Old subscriptions are disposed, then a 3-second pause comes before the new ones. An
     * interrupt during the pause restores the interrupt flag and starts the streams at once. PPG
     * always starts; the other two start only when configured.
     */
    private void restartStreams() {
        disposeStreams();
        try {
            TimeUnit.SECONDS.sleep(3);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        startPpgStream();
        if (gyroscopeSetting != null)
            startGyroscopeStream();
        if (accelerometerSetting != null)
            startAccelerometerStream();
    }

    /**
     * Runs on the timeout thread 45 seconds after start unless STREAMING cancelled it. It reports
     * 8003 and calls onStopped but neither disconnects nor changes the state.
     */
    private void onTimeout() {
        reportError(8003);
        PpgDeviceListener currentListener = listener;
        if (currentListener != null) {
            currentListener.onStopped();
        }
    }

    /**
     * Called on disconnect: unconfigured sensors stay ready, while configured ones and PPG must
     * deliver data again before the state can return to STREAMING.
     */
    private void resetReadyFlags() {
        setAccelerometerReady(accelerometerSetting == null);
        setGyroscopeReady(gyroscopeSetting == null);
        setPpgReady(false);
    }

    private void registerBleCallback() {
        bleApi.setApiCallback(new PolarBleApiCallback() {
            @Override
            public void batteryLevelReceived(String identifier, int level) {
                // Battery levels are forwarded without checking the identifier.
                super.batteryLevelReceived(identifier, level);
                PpgDeviceListener currentListener = listener;
                if (currentListener != null) {
                    currentListener.onBatteryLevel(level);
                }
            }

            @Override
            public void blePowerStateChanged(boolean powered) {
                super.blePowerStateChanged(powered);
            }

            @Override
            public void bleSdkFeatureReady(String identifier, PolarBleApi.PolarBleSdkFeature feature) {
                super.bleSdkFeatureReady(identifier, feature);
                if (identifier.equals(deviceId)) {
                    // Only the online streaming feature for this device starts stream setup; other
                    // features are ignored.
                    if (feature == PolarBleApi.PolarBleSdkFeature.FEATURE_POLAR_ONLINE_STREAMING) {
                        requestStreamSettings(identifier);
                    }
                }
            }

            @Override
            public void deviceConnected(PolarDeviceInfo polarDeviceInfo) {
                super.deviceConnected(polarDeviceInfo);
                if (polarDeviceInfo.getDeviceId().equals(deviceId)) {
                    setState(PpgConnectionState.CONNECTED);
                }
            }

            @Override
            public void deviceConnecting(PolarDeviceInfo polarDeviceInfo) {
                super.deviceConnecting(polarDeviceInfo);
                if (polarDeviceInfo.getDeviceId().equals(deviceId)) {
                    setState(PpgConnectionState.CONNECTING);
                }
            }

            @Override
            public void deviceDisconnected(PolarDeviceInfo polarDeviceInfo) {
                super.deviceDisconnected(polarDeviceInfo);
                if (polarDeviceInfo.getDeviceId().equals(deviceId)) {
                    // Flags are reset before DISCONNECTED is published, so readiness starts over
                    // on reconnect. Streams and any pending timeout are left as they are.
                    resetReadyFlags();
                    setState(PpgConnectionState.DISCONNECTED);
                }
            }

            @Override
            public void disInformationReceived(String identifier, UUID uuid, String value) {
                super.disInformationReceived(identifier, uuid, value);
                // Only the firmware revision characteristic is handled, matched by UUID string.
                // The version goes to the listener first; a version below 2.1.0 then gets error
                // 8005 and onStopped, and the device is not disconnected here.
                if (identifier.equals(deviceId) && uuid.toString().equals(BleDisClient.FIRMWARE_REVISION.toString())) {
                    PolarPPGDevice device = PolarPPGDevice.this;
                    PpgDeviceListener currentListener = device.listener;
                    if (currentListener != null) {
                        currentListener.onPPGDeviceInfo(new PPGDeviceInfo(
                                PPGDeviceType.POLAR,
                                device.deviceId,
                                value
                        ));
                    }
                    if (!isSupportedFirmware(value)) {
                        device.reportError(8005);
                        // listener is read again because the error callback may have replaced or
                        // cleared it.
                        currentListener = device.listener;
                        if (currentListener != null) {
                            currentListener.onStopped();
                        }
                    }
                }
            }
        });
    }

    private void startAccelerometerStream() {
        if (accelerometerSetting == null) {
            return;
        }
        // The earlier subscription is disposed before it is replaced, so only one accelerometer
        // stream feeds onAccelerometerData; the gyroscope and PPG starters do the same.
        if (accelerometerDisposable != null) {
            accelerometerDisposable.dispose();
        }
        accelerometerDisposable = bleApi.startAccStreaming(deviceId, accelerometerSetting)
                .observeOn(Schedulers.io())
                .subscribe(this::onAccelerometerData, PolarPPGDevice::onAccelerometerError);
    }

    private void scheduleTimeout() {
        timeoutRunnable = this::onTimeout;
        // The handler is reused when present; a new thread starts on first use or after
        // stopTimeoutThread cleared it. With 45_000 ms, onTimeout runs 45 seconds after start
        // unless cancelled.
        if (timeoutHandler == null) {
            startTimeoutThread();
        }
        timeoutHandler.postDelayed(timeoutRunnable, 45_000);
    }

    private void startGyroscopeStream() {
        if (gyroscopeSetting == null) {
            return;
        }
        if (gyroscopeDisposable != null) {
            gyroscopeDisposable.dispose();
        }
        gyroscopeDisposable = bleApi.startGyroStreaming(deviceId, gyroscopeSetting)
                .observeOn(Schedulers.io())
                .subscribe(this::onGyroscopeData, PolarPPGDevice::onGyroscopeError);
    }

    private void startPpgStream() {
        if (ppgDisposable != null) {
            ppgDisposable.dispose();
        }
        ppgDisposable = bleApi.startPpgStreaming(deviceId, ppgSetting)
                .observeOn(Schedulers.io())
                .subscribe(this::onPpgData, PolarPPGDevice::onPpgError);
    }

    private void cancelTimeout() {
        // A local copy is taken because stopTimeoutThread may null the field on another thread;
        // when it is null there is no handler to remove from.
        Handler handler = timeoutHandler;
        if (handler != null) {
            handler.removeCallbacks(timeoutRunnable);
        }
    }
}
