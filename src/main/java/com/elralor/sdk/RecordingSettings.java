/*
 * Holds recording flags as one bitmask. The default constructor sets none.
 */
package com.elralor.sdk;

import java.util.List;

public class RecordingSettings {
    private final long flags;

    public RecordingSettings() {
        this.flags = 0;
    }

    public long getFlags() {
        return flags;
    }

    public RecordingSettings(List<Integer> requestedFlags) {
        // The reduction starts at 0, so [1, 4, 4] gives 5 and an empty list gives 0.
        flags = requestedFlags.stream().reduce(0, RecordingSettings::or);
    }

    private static Integer or(Integer accumulated, Integer current) {
        return accumulated | current;
    }
}
