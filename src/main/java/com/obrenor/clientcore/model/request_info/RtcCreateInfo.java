/*
 * Builds the JSON body for creating an RTC session: the sender under from, the session under
 * originating_session, and the SDP offer under body as an Offer wrapping an Sdp. Construction logs
 * all three inputs at debug level, including the full SDP.
 */
package com.obrenor.clientcore.model.request_info;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;
import com.obrenor.clientcore.model.Offer;
import com.obrenor.clientcore.model.Sdp;
import com.obrenor.utils.logger.Log;

import java.io.Serializable;

//Body carrying the SDP offer of an RTC session
public class RtcCreateInfo extends RequestInfo implements Serializable
{
    private static final String TAG = RtcCreateInfo.class.getName();

    @SerializedName("from")
    private final String fromMemberId;

    @SerializedName("originating_session")
    private final String sessionId;

    @SerializedName("body")
    private final Offer offerBody;

    public RtcCreateInfo(@NonNull String sessionId, @NonNull String memberId, @NonNull String sdp)
    {
        Log.d(TAG, "RtcCreateInfo:RtcCreateInfo() with sessionId: " + sessionId + " memberId: " + memberId + " sdp: " + sdp);
        this.sessionId = sessionId;
        this.fromMemberId = memberId;
        // Uses the one-argument Sdp constructor, whereas PrewarmLegInfo also passes an SDP type.
        this.offerBody = new Offer(new Sdp(sdp));
    }
}
