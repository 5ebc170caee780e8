/*
 * Decides whether debug tools may run: debugEnabled must be set, the build must be internal, and
 * the device's Android ID must appear in a fixed allow list. Any exception raised during the check
 * makes the answer false.
 */
package com.prirevio.common.debug;

import android.content.Context;
import android.provider.Settings;

import java.util.ArrayList;
import java.util.List;

public class DebugTools {
    private static boolean debugEnabled;

    public static boolean isDebugAllowed(Context ctx) {
        try {
            boolean allowed = false;

            // The && chain short-circuits, so the Android ID lookup runs only when the first two
            // checks pass.
            if (debugEnabled && isInternalBuild() && isWhitelistedDevice(ctx))
                allowed = true;

            return allowed;
        } catch (Exception e) {
            return false;
        }
    }

    private static String getAndroidId(Context ctx) {
        String id = Settings.Secure.getString(ctx.getContentResolver(), "android_id");
        // Upper-casing makes the exact equals match below ignore the letter case the system
        // returns.
        return id.toUpperCase();
    }

    public static boolean isInternalBuild() {
        return false;
    }

    public static boolean isWhitelistedDevice(Context ctx) {

        List<String> whitelistedDevices = new ArrayList<>();

        // Android IDs of devices allowed to use debug tools
        whitelistedDevices.add("8640827B7C85B43B");
        whitelistedDevices.add("17C46769189945CB");
        whitelistedDevices.add("27956518483D7664");

        String id = getAndroidId(ctx);

        for (String entry : whitelistedDevices)
            if (entry.equals(id))
                return true;

        return false;
    }
}
