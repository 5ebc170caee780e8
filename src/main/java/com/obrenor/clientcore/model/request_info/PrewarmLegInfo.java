/*
 * Request body for a prewarmed leg, written as originating_session plus a body holding an Offer
 * that wraps the SDP together with its type. It does not extend RequestInfo.
 */
package com.obrenor.clientcore.model.request_info;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;
import com.obrenor.clientcore.media.enums.ESdpType;
import com.obrenor.clientcore.model.Offer;
import com.obrenor.clientcore.model.Sdp;

public class PrewarmLegInfo
{
    @SerializedName("originating_session")
    private final String session;

    @SerializedName("body")
    private final Offer bodyOffer;

     public PrewarmLegInfo(@NonNull String sessionId, @NonNull String sdp, @NonNull ESdpType type)
     {
         this.session = sessionId;
         this.bodyOffer = new Offer(new Sdp(sdp, type));
    }



}
