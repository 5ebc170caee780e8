/*
 * Minimal package-private request body that carries only the sending member id, under the JSON key
 * from.
 */
package com.obrenor.clientcore.model.request_info;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

class EventInfo extends RequestInfo
{
    @SerializedName("from")
    private final String memberId;

    public EventInfo(@NonNull String memberId)
    {
        this.memberId = memberId;
    }

    public String getMemberId() {
        return memberId;
    }
}
