/*
 * Gives the device identity sent to the server. getDeviceId reads a random id from private
 * preferences, and on first use creates one and stores it. resetDeviceId deletes it, so the next
 * read creates a fresh id. The type is fixed and the API level comes from the device.
 */
package com.obrenor.clientcore.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import androidx.annotation.NonNull;

import java.util.UUID;

/**
 * The device as the server knows it: a random id kept in the app's preferences until logout
 * resets it, the device type and the API level.
 */
public final class DeviceProperties {
    private static final String PREFS = "com.obrenor.clientcore.device";
    private static final String DEVICE_ID = "device_id";

    private DeviceProperties() {
    }

    @NonNull
    public static synchronized String getDeviceId(@NonNull Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String deviceId = prefs.getString(DEVICE_ID, null);
        if (deviceId == null) {
            deviceId = UUID.randomUUID().toString();
            prefs.edit().putString(DEVICE_ID, deviceId).apply();
        }
        return deviceId;
    }

    public static synchronized void resetDeviceId(@NonNull Context context) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().remove(DEVICE_ID).apply();
    }

    @NonNull
    public static String getDeviceType() {
        return "android";
    }

    public static int getApiLevel() {
        return Build.VERSION.SDK_INT;
    }
}
