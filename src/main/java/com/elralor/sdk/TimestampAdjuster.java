/*
 * Declares one operation that maps a long timestamp to an adjusted long timestamp.
 */
package com.elralor.sdk;

public interface TimestampAdjuster {
    long adjustTimestamp(long timestamp);
}
