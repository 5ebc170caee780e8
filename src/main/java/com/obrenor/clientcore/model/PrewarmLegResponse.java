/*
 * Gson model for a prewarm leg reply. It maps rtc_id to the RTC id and sdp to the answer SDP, and
 * exposes both read-only.
 */
package com.obrenor.clientcore.model;

import com.google.gson.annotations.SerializedName;

public class PrewarmLegResponse {

    @SerializedName("rtc_id")
    private final String rtcId;

    @SerializedName(value = "sdp")
    private final String answerSdp;

    public PrewarmLegResponse(String rtcId, String answerSdp) {
        this.rtcId = rtcId;
        this.answerSdp = answerSdp;
    }

    public String getAnswerSdp() {
        return answerSdp;
    }

    public String getRtcId() {
        return rtcId;
    }
}
