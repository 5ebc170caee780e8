/*
 * Thin static readers of Android identifiers: the per-device ANDROID_ID from the secure settings
 * provider, and the manufacturer and model strings from Build.
 */
package com.prirevio.ubika.utils;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

/**
 * Device facts that UbikaLoader sends with its requests.
 */
public final class DeviceUtils {

    private DeviceUtils() {
    }

    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String getDeviceManufacturer() {
        return Build.MANUFACTURER;
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }
}
