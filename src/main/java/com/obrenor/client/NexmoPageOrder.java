/*
 * Maps a page order to the lowercase string that page requests carry, and back again; parsing
 * ignores case and falls back to ascending.
 */
package com.obrenor.client;

import androidx.annotation.Nullable;

/**
 * Order of a page of conversations, events, members or sessions.
 */
public enum NexmoPageOrder {
    NexmoPageOrderAsc("asc"),
    NexmoPageOrderDesc("desc");

    private final String value;

    NexmoPageOrder(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    /** The order that a page link's "order" parameter names; ascending when it names none. */
    public static NexmoPageOrder fromString(@Nullable String value) {
        // Calling equalsIgnoreCase on the constant's value means a null argument gives false:
        // fromString(null), fromString("ASC") and fromString("x") all give ascending, and only
        // "desc" in any case gives descending.
        return NexmoPageOrderDesc.value.equalsIgnoreCase(value) ? NexmoPageOrderDesc : NexmoPageOrderAsc;
    }
}
