/*
 * Device check that throws a DEVICE error with code 14 when a battery is present and its charge
 * percentage is below a threshold. One static receiver, shared by every checker, stores the latest
 * battery-changed broadcast. The constructor registers that receiver on the given context, and
 * check() reads whatever broadcast arrived last.
 */
package com.elralor.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

import com.elralor.sdk.api.HealthMonitorException;

public class BatteryLevelChecker implements SessionRecorder {
    private static final BatteryReceiver batteryReceiver;

    private final int threshold;

    /*
     * Keeps the most recent battery status broadcast.
     */
    private static class BatteryReceiver extends BroadcastReceiver {
        private static Intent lastIntent;

        @Override
        public void onReceive(Context context, Intent intent) {
            lastIntent = intent;
        }
    }

    static {
        batteryReceiver = new BatteryReceiver();
    }

    BatteryLevelChecker(Context context, int threshold) {
        this.threshold = threshold;

        try {
            // Unregistering first keeps the shared receiver from being registered twice on this
            // context when several checkers are built. The exception thrown for a receiver that
            // was never registered is ignored.
            context.unregisterReceiver(batteryReceiver);
        } catch (IllegalArgumentException ignored) {
        }
        context.registerReceiver(
                batteryReceiver,
                new IntentFilter(Intent.ACTION_BATTERY_CHANGED)
        );
    }

    private float getBatteryLevel() {
        // The percentage is level*100/scale, so level 45 on scale 50 gives 90.0. Before any
        // broadcast has arrived it is 0.
        return batteryReceiver.lastIntent != null ? (float) (batteryReceiver.lastIntent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1) * 100) / (float) batteryReceiver.lastIntent.getIntExtra(BatteryManager.EXTRA_SCALE, -1) : 0.0f;
    }

    private boolean isBatteryPresent() {
        return batteryReceiver.lastIntent != null && batteryReceiver.lastIntent.getBooleanExtra(BatteryManager.EXTRA_PRESENT, true);
    }

    private boolean isBatteryAtOrAboveThreshold() {
        float batteryLevel = this.getBatteryLevel();
        return (double) batteryLevel >= (double) this.threshold;
    }

    @Override
    public void check() {
        // With no broadcast yet, isBatteryPresent is false, so the check passes rather than
        // failing on the level of 0.
        if (this.isBatteryPresent() && !this.isBatteryAtOrAboveThreshold()) {
            throw new HealthMonitorException("DEVICE", 14);
        }
    }
}
