/*
 * Wraps an SDP offer as an "offer" object together with a "sync" flag, which the only constructor
 * sets to true.
 */
package com.obrenor.clientcore.model.request_info;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;
import com.obrenor.clientcore.model.Sdp;

public class SyncOfferInfo {
    public SyncOfferInfo(@NonNull Sdp sdpOffer) {
        this.sdpOffer = sdpOffer;
        this.isSync = true;
    }

    @SerializedName("offer")
    private Sdp sdpOffer;

    @SerializedName("sync")
    private boolean isSync;
}
