/*
 * Builds a re-offer message from the originating session id, a body holding the SDP wrapped as a
 * sync offer, and the sender.
 */
package com.obrenor.clientcore.model.request_info;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;
import com.obrenor.clientcore.model.Sdp;

@SuppressWarnings("unused")
public class RtcReofferInfo {

    public RtcReofferInfo(@NonNull String sessionId, @NonNull String sdp, @NonNull String from) {
        this.session = sessionId;
        // The raw SDP string is wrapped first in Sdp and then in SyncOfferInfo, which marks the
        // offer as sync.
        this.bodyOffer = new SyncOfferInfo(new Sdp(sdp));
        this.from = from;
    }

    @SuppressWarnings("CanBeFinal")
    @SerializedName("originating_session")
    private String session;

    @SuppressWarnings("CanBeFinal")
    @SerializedName("body")
    private SyncOfferInfo bodyOffer;

    private String from;
}
