/*
 * Builds the device check from a battery check, using the given threshold or 20 when it is null. A
 * power save check is added only when shouldUnregisterReceiver is false. Both are wrapped in a
 * composite, so the battery is always checked first, and a failing battery check stops the power
 * save check from running.
 */
package com.elralor.sdk;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public abstract class SessionRecorderFactory {
    public static SessionRecorder buildDeviceChecker(
            Context applicationContext,
            Integer batteryLevelThreshold,
            boolean shouldUnregisterReceiver
    ) {
        List<SessionRecorder> checkers = new ArrayList<>();

        checkers.add(
                new BatteryLevelChecker(
                        applicationContext,
                        batteryLevelThreshold != null ? batteryLevelThreshold : 20
                )
        );

        if (!shouldUnregisterReceiver) {
            checkers.add(
                    new PowerSaveChecker(applicationContext)
            );
        }

        return new CompositeDeviceChecker(checkers);
    }
}
