/*
 * Static logger gated by two volatile fields, so a change made on one thread is seen by the
 * threads that log.
 */
package com.evdenor.manager;

import android.util.Log;

/**
 * The SDK's log: off until logging is enabled, and then only at or above the set level (the
 * android.util.Log priorities).
 */
final class PIOLogger {
    private static volatile boolean enabled;
    /**
     * The default threshold is INFO, so verbose and debug lines are dropped until setLevel lowers
     * it.
     */
    private static volatile int level = Log.INFO;

    private PIOLogger() {
    }

    static void setEnabled(boolean isEnabled) {
        enabled = isEnabled;
    }

    static void setLevel(int logLevel) {
        level = logLevel;
    }

    private static void log(int priority, String message) {
        // Compares Log priorities, VERBOSE 2 up to ASSERT 7; with the level at WARN (5), an info
        // line (4) is dropped.
        if (enabled && priority >= level) {
            // String.valueOf turns a null message into "null" instead of failing.
            Log.println(priority, "evdenor", String.valueOf(message));
        }
    }

    static void verbose(String message) {
        log(Log.VERBOSE, message);
    }

    static void debug(String message) {
        log(Log.DEBUG, message);
    }

    /**
     * The arguments fill "%s" placeholders of the message, as String.format does.
     */
    static void info(String message, Object... args) {
        // Without arguments the message skips String.format, so a literal "%" in it is logged as
        // is.
        log(Log.INFO, args.length == 0 ? message : String.format(message, args));
    }

    static void warn(String message) {
        log(Log.WARN, message);
    }
}
