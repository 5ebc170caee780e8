/*
 * Looks up a fixed value for a single-bit key. The static table maps each listed power of two to
 * 20, 35, 37 or 50, and adjustTimestamp returns the mapped value, or 50 for any key not listed.
 */
package com.elralor.sdk;

import java.util.HashMap;
import java.util.Map;

public class FlagTimeoutTable implements TimestampAdjuster {

    private static final Map flagTimeouts = new HashMap<>();

    static {
        flagTimeouts.put(1L, 20L);
        flagTimeouts.put(4L, 35L);
        flagTimeouts.put(2L, 37L);

        flagTimeouts.put(8L, 35L);
        flagTimeouts.put(16L, 50L);
        flagTimeouts.put(128L, 50L);
        flagTimeouts.put(64L, 35L);
        flagTimeouts.put(32L, 50L);
        flagTimeouts.put(256L, 35L);
        flagTimeouts.put(512L, 35L);
        flagTimeouts.put(1024L, 50L);
        flagTimeouts.put(2048L, 50L);
        flagTimeouts.put(4096L, 37L);
        flagTimeouts.put(8192L, 50L);
        flagTimeouts.put(16384L, 50L);
        flagTimeouts.put(32768L, 50L);
        flagTimeouts.put(65536L, 50L);
        flagTimeouts.put(131072L, 20L);
        flagTimeouts.put(262144L, 20L);
        flagTimeouts.put(524288L, 50L);
        flagTimeouts.put(1048576L, 50L);
        flagTimeouts.put(2097152L, 50L);
        flagTimeouts.put(67108864L, 50L);
    }

    @Override
    public long adjustTimestamp(long timestamp) {
        // The argument must match a key exactly, so combined bits are not split up: 4 gives 35 and
        // 2 gives 37, but 6 gives the default 50.
        Long timeout = (Long) flagTimeouts.get(timestamp);
        return null == timeout ? 50L : timeout;
    }
}
