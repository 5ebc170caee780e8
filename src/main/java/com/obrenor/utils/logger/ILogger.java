/*
 * Defines the log sink and the ordered level scale that both the Java logger and the media engine
 * compare against.
 */
package com.obrenor.utils.logger;

/**
 * A sink for the SDK's log lines, with the levels that the SDK and its media engine filter by.
 */
public interface ILogger {

    /**
     * Log levels, lowest first. A level lets through its own lines and those of the levels above
     * it; NONE lets nothing through. The value is handed to the media engine as is.
     */
    enum eLogLevel {
        SENSITIVE(0),
        VERBOSE(1),
        DEBUG(2),
        INFO(3),
        WARNING(4),
        ERROR(5),
        CRITICAL(6),
        NONE(7);

        private final int value;

        eLogLevel(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * Gets the level with the line so the sink can pick its output; the SDK's Log passes null as
     * throwable when there is none.
     */
    void log(eLogLevel level, String tag, String message, Throwable throwable);
}
