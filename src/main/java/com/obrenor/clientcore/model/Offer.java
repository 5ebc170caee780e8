/*
 * Wraps an SDP so that Gson serializes it under the JSON key offer.
 */
package com.obrenor.clientcore.model;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

public class Offer {

    @SerializedName("offer")
    private final Sdp sdpOffer;

    public Offer(@NonNull Sdp sdpOffer) {
        this.sdpOffer = sdpOffer;
    }
}
