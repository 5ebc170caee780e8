/*
 * Decides whether the app is running on a developer test device. That is true only when the static
 * dev flag is on and the device's Android ID, upper-cased and left-padded with zeros to sixteen
 * characters, equals one of three listed IDs. Any exception along the way makes the answer false.
 */
package com.prirevio.universalassistance.util;

import android.content.Context;
import android.provider.Settings;

import com.prirevio.ubika.platform.implementation.MainApplicationUbika;

public class Global {
    /**
     * isTestDevice returns false whenever this is false, without reading the device ID.
     */
    private static boolean devModeEnabled = false;

	private static String getPaddedDeviceId(Context context) {
		// Upper-casing lets the ID be compared with the upper-case entries in isKnownTestDevice.
		return padToSixteen(Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID).toUpperCase());
	}

    public static boolean isTestDevice() {
        try {
            Context context = MainApplicationUbika.getAppContext();
            return devModeEnabled && isKnownTestDevice(context);
        } catch (Exception ex) {
        }

        return false;
    }

    private static boolean isKnownTestDevice(Context context) {
        String deviceUid = getPaddedDeviceId(context);
        return deviceUid.equals("64FD03F576787A7F") || deviceUid.equals("19267EC3CD8295E8")
                || deviceUid.equals("2FC84861545DC7FE");
    }

    private static String padToSixteen(String text){
        if(text.length() > 16){
            throw new RuntimeException("String lenght is higher than 16.");
        }
        // Zeros go on the left, so "ABC" becomes thirteen zeros followed by "ABC". A
        // sixteen-character ID is returned as is.
        final int toPad = 16 - text.length();
        StringBuilder sb = new StringBuilder();
        for(int i = toPad; i > 0; i--){
            sb.append('0');
        }
        sb.append(text);
        return sb.toString();
    }
}
