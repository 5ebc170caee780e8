/*
 * Request body that carries an SDP answer as the single JSON field sdp; it can also be
 * Java-serialized.
 */
package com.obrenor.clientcore.model.request_info;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RtcAnswerInfo extends RequestInfo implements Serializable
{
    private static final String TAG = RtcAnswerInfo.class.getSimpleName();

    @SerializedName("sdp")
    private final String answerSdp;

    public RtcAnswerInfo(@NonNull String sdp)
    {
        // Stored unchanged, with no validation.
        this.answerSdp = sdp;
    }

    public String getAnswerSdp() {
        return answerSdp;
    }

}
