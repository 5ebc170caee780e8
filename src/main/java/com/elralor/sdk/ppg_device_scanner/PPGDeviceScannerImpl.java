/*
 * Scans over Bluetooth LE for Polar devices whose name contains "sense" in any letter case and
 * that report as connectable, and passes each match to a listener until a timeout ends the scan.
 * start tears down any earlier scan, checks device readiness and permissions, and subscribes to
 * the Polar device search on RxJava io threads. It then starts a dedicated HandlerThread and posts
 * a delayed timeout to it. The scan subscription, timeout thread and handler are shared fields,
 * and a non-null timeoutHandler marks a timeout that is still pending.
 */
package com.elralor.sdk.ppg_device_scanner;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;

import com.elralor.sdk.DevicePermissions;
import com.elralor.sdk.LibraryAvailability;
import com.elralor.sdk.api.HealthMonitorException;
import com.elralor.sdk.api.ppg_device_scanner.PPGDevice;
import com.elralor.sdk.api.ppg_device_scanner.PPGDeviceScanner;
import com.elralor.sdk.api.ppg_device_scanner.PPGDeviceScannerListener;
import com.elralor.sdk.ppg_data.ppg_device.PPGDeviceType;
import com.velvotro.androidcommunications.api.ble.exceptions.BleNotAvailableInDevice;
import com.velvotro.sdk.api.PolarBleApi;
import com.velvotro.sdk.api.PolarBleApiDefaultImpl;
import com.velvotro.sdk.api.errors.PolarBleSdkInstanceException;
import com.velvotro.sdk.api.model.PolarDeviceInfo;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;

/**
 * Device scanner implementation for Polar devices.
 */
class PPGDeviceScannerImpl implements PPGDeviceScanner {

    /**
     * Used again on every start for the readiness and permission checks, not only at construction.
     */
    private final Context context;
    /**
     * Built once in the constructor with a fixed feature set, and each scan calls its
     * searchForDevice.
     */
    private final PolarBleApi polarApi;
    private final PPGDeviceScannerListener listener;
    /**
     * Replaced on each start and disposed by stop or by the timeout; isScanning treats null and
     * disposed alike as idle.
     */
    private Disposable scanSubscription;

    /**
     * Every assignment to timeoutHandler is made while holding this lock; the reads in stop and
     * onTimeout are not.
     */
    private final Object lock = new Object();
    private HandlerThread timeoutThread;
    private Handler timeoutHandler;
    private Runnable timeoutRunnable;


    @Override
    public void start() {
        // Default value is 60 sec
        start(60);
    }

    @Override
    public void start(long timeoutSeconds) {

        // Stopping first means a restart never leaves an older subscription or timeout thread
        // running beside the new one.
        stop();

        // These checks run after the stop, so if they throw, the earlier scan has still been
        // cancelled and no new one is started.
        DevicePermissions.checkDeviceReady(context);
        if (!DevicePermissions.hasRequiredPermissions(context)) {
            throw new HealthMonitorException("DEVICE", 20);
        }

        long seconds = timeoutSeconds > 0 ? timeoutSeconds : 60;
        // The listener is called on an io thread, and only for devices that pass isSenseDevice;
        // errors go to onScanError so they are not rethrown by RxJava.
        scanSubscription = polarApi.searchForDevice()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .filter(this::isSenseDevice)
                .subscribe(this::onDeviceFound, PPGDeviceScannerImpl::onScanError);

        // Start a thread with a handler to track the scan timeout
        startTimeoutThread();

        // Must come after startTimeoutThread, which is what makes timeoutHandler non-null.
        timeoutRunnable = this::onTimeout;
        timeoutHandler.postDelayed(timeoutRunnable, seconds * 1000);
    }

    @Override
    public void stop() {
        // stop does nothing when no scan or timeout is active, so calling it twice is harmless. An
        // explicit stop never calls onPPGDeviceScanFinished; only the timeout does.
        if (isScanning()) {
            // Disposing cancels the Polar search stream, so onDeviceFound gets no more calls.
            scanSubscription.dispose();
        }
        if (timeoutHandler != null) {
            // A non-null handler means a timeout is still pending; removing it here keeps
            // onTimeout from firing after an explicit stop.
            stopTimeoutThread();
        }
    }

    private static void onScanError(Throwable throwable) {
        // Do nothing, particularly bypass the default RxJava behavior of throwing an exception.
    }

    /**
     * Only the Polar device id is forwarded, and the device type is always POLAR whatever type the
     * caller asked for.
     */
    private void onDeviceFound(PolarDeviceInfo deviceInfo) {
        listener.onPPGDeviceDiscovered(new PPGDevice(PPGDeviceType.POLAR, deviceInfo.getDeviceId()));
    }

    /**
     * The HandlerThread has to be started before getLooper can return its looper for the new
     * Handler.
     */
    private void startTimeoutThread() {
        timeoutThread = new HandlerThread("PPGDeviceScanTimeout");
        timeoutThread.start();

        synchronized (lock) {
            timeoutHandler = new Handler(timeoutThread.getLooper());
        }
    }

    private void stopTimeoutThread() {
        // Dropping the pending timeout before quitting keeps it from running once the scan has
        // been stopped.
        timeoutHandler.removeCallbacksAndMessages(null);

        try {
            // quitSafely lets messages already due finish but discards delayed ones. The catch
            // covers a null timeoutThread, and the finally clears the handler in either case.
            timeoutThread.quitSafely();
            timeoutThread = null;
        } catch (NullPointerException e) {
            // Ignore the exception if thread has been quit already
        } finally {
            synchronized (lock) {
                timeoutHandler = null;
            }
        }
    }

    private boolean isScanning() {
        return scanSubscription != null && !scanSubscription.isDisposed();
    }

    /**
     * This runs on the timeout thread. The timeoutHandler check keeps it from reporting a scan that
     * was already stopped.
     */
    private void onTimeout() {
        // When this runs, stopTimeoutThread quits the same thread it is running on; quitSafely
        // lets this runnable finish before the looper ends.
        if (timeoutHandler != null) {
            if (isScanning()) {
                scanSubscription.dispose();
            }
            stopTimeoutThread();
            // Called on the timeout thread after the scan and thread are torn down, so a restart
            // from the listener starts cleanly.
            listener.onPPGDeviceScanFinished();
        }
    }

    private boolean isSenseDevice(PolarDeviceInfo deviceInfo) {
        // Locale.US keeps lower-casing the same on every device locale. For example, "Polar Sense
        // A1" matches if connectable, while "H10" never matches.
        return deviceInfo.getName().toLowerCase(Locale.US).contains("sense") && deviceInfo.isConnectable();
    }

    /**
     * The library check runs before any field is set, so without Polar support no API instance is
     * created.
     */
    PPGDeviceScannerImpl(Context context, PPGDeviceScannerListener listener)
            throws BleNotAvailableInDevice, PolarBleSdkInstanceException {
        if (!LibraryAvailability.isPolarAvailable()) {
            throw new HealthMonitorException("INITIALIZATION", 7010);
        }
        this.context = context;

        // Creates the Polar API with these five features enabled; its search drives each scan.
        polarApi = PolarBleApiDefaultImpl.defaultImplementation(context, new HashSet<>(Arrays.asList(new PolarBleApi.PolarBleSdkFeature[]{
                PolarBleApi.PolarBleSdkFeature.FEATURE_POLAR_SDK_MODE,
                PolarBleApi.PolarBleSdkFeature.FEATURE_BATTERY_INFO,
                PolarBleApi.PolarBleSdkFeature.FEATURE_POLAR_ONLINE_STREAMING,
                PolarBleApi.PolarBleSdkFeature.FEATURE_POLAR_DEVICE_TIME_SETUP,
                PolarBleApi.PolarBleSdkFeature.FEATURE_DEVICE_INFO})));
        this.listener = listener;
    }
}
