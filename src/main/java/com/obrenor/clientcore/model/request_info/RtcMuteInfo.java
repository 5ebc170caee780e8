/*
 * Builds the Gson request body for a mute or suspend change on an RTC leg, laid out like the
 * earmuff request. The same member id goes in "to" and "from", the RTC id is nested under "body"
 * as "rtc_id", and the type comes from ESuspendState.getId().
 */
package com.obrenor.clientcore.model.request_info;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;
import com.obrenor.clientcore.model.enums.ESuspendState;
import com.obrenor.utils.logger.Log;

public class RtcMuteInfo extends RequestInfo {

    private static final String TAG = RtcMuteInfo.class.getName();

    @SerializedName("to")
    private final String toMemberId;
    @SerializedName("from")
    private final String fromMemberId;
    @SerializedName("body")
    private final Body body;
    @SuppressWarnings("CanBeFinal")
    @SerializedName("type")
    private final String type;

    public RtcMuteInfo(@NonNull String memberId,
                       @NonNull String rtcId,
                       @NonNull ESuspendState muteState) {
        Log.d(TAG, "RctMuteInfo:RtcMuteInfo() memberId: " + memberId + " rtcId: " + rtcId +
                " muteState: " + muteState);
        this.toMemberId = memberId;
        this.fromMemberId = memberId;
        this.body = new Body(rtcId);
        // "type" holds the enum's id string, not its name, so changing getId() changes what the
        // server receives.
        this.type = muteState.getId();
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
