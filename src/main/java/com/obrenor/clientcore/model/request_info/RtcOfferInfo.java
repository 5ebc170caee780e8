/*
 * Wraps an SDP offer for Gson serialization as an object with a fixed "label" field and the offer
 * text under "sdp".
 */
package com.obrenor.clientcore.model.request_info;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;
import com.obrenor.utils.logger.Log;

import java.io.Serializable;

public class RtcOfferInfo extends RequestInfo implements Serializable {

    private static final String TAG = RtcOfferInfo.class.getName();

    public RtcOfferInfo(@NonNull String offerSdp) {
        // The full SDP text goes to the debug log before it is stored.
        Log.d(TAG, "RtcOfferInfo:RtcOfferInfo() with offerSdp: " + offerSdp);
        this.offerSdp = offerSdp;
    }

    @SerializedName("label")
    private final String label = "";

    @SerializedName("sdp")
    private final String offerSdp;
}
