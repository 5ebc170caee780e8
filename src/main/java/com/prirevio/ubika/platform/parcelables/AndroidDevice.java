/*
 * Builds the Device description of the running Android device from several sources: build fields,
 * a string resource, the screen configuration and the secure ANDROID_ID setting.
 */
package com.prirevio.ubika.platform.parcelables;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import com.prirevio.core.tunnel.Device;
import com.prirevio.ubika.platform.R;

public final class AndroidDevice extends Device {

    public AndroidDevice(Context context) {
        super(getToken(context),Build.ID,context.getString(R.string.runtime_id), "Android", getModel(context), getOS());
    }

    private static String getModel(Context context) {
        // Appends the smallest screen width, so a configuration reporting 360 gives the brand and
        // model followed by " (360dp)".
        String sw = " (" + context.getResources().getConfiguration().smallestScreenWidthDp + "dp)";
        return Build.BRAND + " " + Build.MODEL + sw;
    }

    private static String getOS() {
        return Build.VERSION.RELEASE;
    }

    private static String getToken(Context context) {
        return "A" + Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
