/*
 * Filters analytics events down to device battery and device info messages and replays them to one
 * PPG device info listener on its own handler thread. Messages of any other type are ignored. The
 * thread starts in the constructor, before any event can be posted.
 */
package com.elralor.sdk;

import android.os.Handler;
import android.os.HandlerThread;

import com.elralor.sdk.api.ppg_device_scanner.PPGDeviceInfo;
import com.elralor.sdk.api.session.ppg_device.PPGDeviceInfoListener;

public class PpgDeviceInfoDispatcher implements EventListener {

    private final HandlerThread thread = new HandlerThread(
            "session_ppg_device_info_thread"
    );

    private final PPGDeviceInfoListener listener;

    private final Handler handler;

    public PpgDeviceInfoDispatcher(
            final PPGDeviceInfoListener listener
    ) {

        this.listener = listener;

        thread.start();

        handler = new Handler(
                thread.getLooper()
        );

    }

    private void dispatchBatteryLevel(
            final AnalyticsMessage message
    ) {

        // The value must be an Integer for battery messages; any other type throws
        // ClassCastException on the dispatcher thread.
        listener.onPPGDeviceBatteryLevel(
                (Integer) message.getValue()
        );

    }

    private void dispatchDeviceInfo(
            final AnalyticsMessage message
    ) {

        listener.onPPGDeviceInfo(
                (PPGDeviceInfo) message.getValue()
        );

    }

    @Override
    public void onEvent(final AnalyticsMessage message) {

        if (message.getType() == MessageType.PPG_DEVICE_BATTERY) {
            handler.post(
                    () -> dispatchBatteryLevel(message)
            );
        } else if (message.getType() == MessageType.PPG_DEVICE_INFO) {
            handler.post(
                    () -> dispatchDeviceInfo(message)
            );
        }

    }

}
