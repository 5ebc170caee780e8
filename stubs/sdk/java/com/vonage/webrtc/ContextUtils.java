// Stand-in for the WebRTC library's context holder (com.vonage.webrtc is not served): the application
// context, set once by the Application and read by the screens.
package com.vonage.webrtc;

import android.content.Context;

public final class ContextUtils {

    private static Context applicationContext;

    private ContextUtils() {
    }

    public static void initialize(Context context) {
        applicationContext = context.getApplicationContext();
    }

    public static Context getApplicationContext() {
        return applicationContext;
    }
}
