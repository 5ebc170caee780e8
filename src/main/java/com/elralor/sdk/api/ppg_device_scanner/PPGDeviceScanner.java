/*
 * Scan control contract: start with or without a duration, and stop.
 */
package com.elralor.sdk.api.ppg_device_scanner;

public interface PPGDeviceScanner
{
    void start();
    void start(final long scanDuration);
    void stop();
}
