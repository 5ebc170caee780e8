/*
 * Two SDP kinds, each holding the lowercase string that a request body uses. getName returns that
 * string, not the constant's own name.
 */
package com.obrenor.clientcore.media.enums;

import androidx.annotation.NonNull;

/**
 * Type of an SDP sent to the server; the name is what the request body carries.
 */
public enum ESdpType {
    OFFER("offer"),
    ANSWER("answer");

    private final String name;

    ESdpType(@NonNull String name) {
        this.name = name;
    }

    @NonNull
    public String getName() {
        return name;
    }
}
