/*
 * A deprecated set of call handler kinds. fromString matches a name ignoring case and returns null
 * when nothing matches.
 */
package com.obrenor.client;

import androidx.annotation.NonNull;

@Deprecated
public enum NexmoCallHandler {
    IN_APP,
    SERVER,
    UNKNOWN;

    public static NexmoCallHandler fromString(@NonNull String value){
        for (NexmoCallHandler op: NexmoCallHandler.values()) {
            if (value.equalsIgnoreCase(op.name())) return op;
        }
        return null;

    }
}
