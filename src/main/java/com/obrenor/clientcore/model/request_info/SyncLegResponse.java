/*
 * Pairs an RTC id with the answer info for one leg. getSdp reaches through the answer info to
 * return its SDP text.
 */
package com.obrenor.clientcore.model.request_info;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SyncLegResponse extends RequestInfo implements Serializable {

    @SuppressWarnings("CanBeFinal")
    @SerializedName("rtc")
    private RtcAnswerInfo sdp;

    @SuppressWarnings("CanBeFinal")
    @SerializedName("id")
    private String rtcId;

    public SyncLegResponse(String id, RtcAnswerInfo info) {
        this.rtcId = id;
        this.sdp = info;
    }

    public String getRtcId() {
        return rtcId;
    }

    /**
     * Throws NullPointerException when the answer info is null.
     */
    public String getSdp() {
        return sdp.getAnswerSdp();
    }
}
