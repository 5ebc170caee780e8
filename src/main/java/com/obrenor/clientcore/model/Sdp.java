/*
 * Holds SDP text and an optional type name; the one-argument constructor leaves type null, and the
 * other stores ESdpType.getName().
 */
package com.obrenor.clientcore.model;

import androidx.annotation.NonNull;

import com.obrenor.clientcore.media.enums.ESdpType;

public class Sdp {

    private final String sdp;

    private final String type;

    public Sdp(@NonNull String sdp) {
        this.sdp = sdp;
        this.type = null;
    }


    public Sdp(@NonNull String sdp, @NonNull ESdpType type) {
        this.sdp = sdp;
        this.type = type.getName();
    }
}
