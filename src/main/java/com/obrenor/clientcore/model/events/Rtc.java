/*
 * Holds one RTC id, mapped from the JSON key rtc_id through Gson's SerializedName; because the
 * only constructor is private, other classes can only create instances reflectively.
 */
package com.obrenor.clientcore.model.events;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;
import com.obrenor.utils.logger.Log;

public class Rtc {

    private static final String TAG = Rtc.class.getName();

    @SerializedName("rtc_id")
    private final String id;

    private Rtc(@NonNull String id) {
        Log.d(TAG, "Rtc:Rtc() with rtcId: " + id);
        this.id = id;
    }

    public String getId() {
        return id;
    }

    @Override
    public String toString() {
        return "Rtc{" +
                "id='" + id + '\'' +
                '}';
    }
}
