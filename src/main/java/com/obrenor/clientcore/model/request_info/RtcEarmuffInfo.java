/*
 * Builds the Gson request body that sets an earmuff state on an RTC leg. The constructor puts the
 * same member id in both "to" and "from", wraps the RTC id in a nested body object under "rtc_id",
 * and takes the type string from the enum's id.
 */
package com.obrenor.clientcore.model.request_info;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;
import com.obrenor.clientcore.model.enums.EEarmuffState;
import com.obrenor.utils.logger.Log;

public class RtcEarmuffInfo extends RequestInfo {

    private static final String TAG = RtcEarmuffInfo.class.getName();

    @SerializedName("to")
    private final String toMemberId;
    @SerializedName("from")
    private final String fromMemberId;
    @SerializedName("body")
    private final Body body;
    @SuppressWarnings("CanBeFinal")
    @SerializedName("type")
    private final String type;

    public RtcEarmuffInfo(@NonNull String memberId,
                          @NonNull String rtcId,
                          @NonNull EEarmuffState earmuffState) {
        Log.d(TAG, "RctEarmuffInfo:RtcEarmuffInfo() memberId: " + memberId + " rtcId: " + rtcId +
                " earmuffState: " + earmuffState);
        // Both address fields get the one member id passed in, so the JSON carries identical "to"
        // and "from" values.
        this.toMemberId = memberId;
        this.fromMemberId = memberId;
        this.body = new Body(rtcId);
        // The wire value is the enum's id string, so changing EEarmuffState.getId() changes what
        // is sent.
        this.type = earmuffState.getId();
    }

    private class Body {
        @SuppressWarnings("CanBeFinal")
        @SerializedName("rtc_id")
        private final String rtcId;

        Body(@NonNull String rtcId) {
            this.rtcId = rtcId;
        }
    }
}
