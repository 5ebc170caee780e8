/*
 * Request body for an event that refers to another event, written as type, from, and a body that
 * holds the referenced event id under event_id.
 */
package com.obrenor.clientcore.model.request_info;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;
import com.obrenor.utils.logger.Log;

public class ReferenceEventInfo extends RequestInfo
{
    @SerializedName("type")
    private final String type;

    @SerializedName("from")
    private final String fromMemberId;

    @SerializedName("body")
    private final Body body;

    private class Body
    {
        @SerializedName("event_id")
        private final String refEvent;

        Body(@NonNull String refEvent)
        {
            this.refEvent = refEvent;
        }
    }

    public ReferenceEventInfo(@NonNull String type, @NonNull String memberId, @NonNull String refEvent)
    {
        Log.d("ReferenceEventInfo", "ReferenceEventInfo::ReferenceEventInfo() type:" + type + "memberId:" + memberId + " refEvent:" + refEvent);
        this.type = type;
        this.fromMemberId = memberId;
        // The referenced id is wrapped in Body so it is written nested as body.event_id rather
        // than as a top-level field.
        this.body = new Body(refEvent);
    }
}
