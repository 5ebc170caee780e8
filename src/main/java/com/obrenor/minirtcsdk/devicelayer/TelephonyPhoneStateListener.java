/*
 * Records the latest call state that Android reports so that other code can read it later.
 */
package com.obrenor.minirtcsdk.devicelayer;

import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;

/**
 * Keeps the device's phone call state, which the media engine reads.
 */
public class TelephonyPhoneStateListener extends PhoneStateListener {
    private final static String TAG = TelephonyPhoneStateListener.class.getName();
    /**
     * Volatile, so a read from another thread sees the latest report; the state is idle until the
     * first callback.
     */
    private volatile int state = TelephonyManager.CALL_STATE_IDLE;

    @Override
    public void onCallStateChanged(int state, String phoneNumber) {
        Log.d(TAG, "onCallStateChanged: " + state);
        // Only the state is kept; the phone number is dropped.
        this.state = state;
    }

    public int getState() {
        return state;
    }
}
