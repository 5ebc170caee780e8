/*
 * Maps marker suffixes such as ":seen" to message status markers.
 */
package com.obrenor.clientcore.model.enums;

public enum EMessageMarkers {

    SEEN(":seen"),
    DELIVERED(":delivered"),
    SUBMITTED(":submitted"),
    REJECTED(":rejected"),
    UNDELIVERABLE(":undeliverable"),
    UNKNOWN("");

    private final String value;

    EMessageMarkers(String value) {
        this.value = value;
    }

    /**
     * Exact, case-sensitive match including the leading colon: ":seen" gives SEEN, but "seen"
     * gives UNKNOWN. A null value also gives UNKNOWN.
     */
    public static EMessageMarkers getState(String value){
        for (EMessageMarkers state: EMessageMarkers.values()){
            if (state.value.equals(value)){
                return state;
            }
        }
        return UNKNOWN;
    }

    public String getValue() {
        return value;
    }
}
