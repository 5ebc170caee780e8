package com.obrenor.clientcore;

import androidx.annotation.NonNull;

import com.obrenor.clientcore.model.events.RtcEvent;

/**
 * Receives RTC events delivered from the core layer.
 */
public interface IRTCEventListener {
    /**
     * RTC event callback
     * @param rtcEvent - RTC event.
     */
    public void onRTCEvent(@NonNull RtcEvent rtcEvent);
}
