// Stand-in for the WebRTC library's context holder (com.vonage.webrtc is not served): the application
// context that initialize sets. Nothing in the app calls initialize, so the screens read null here and
// hand it to EvdeNorManager.getInstance, which the terms and main activities have created by then.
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
