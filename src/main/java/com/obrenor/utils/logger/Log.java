/*
 * Filters and forwards the SDK's log lines. The static level, NONE until setLogLevel changes it,
 * decides which calls reach the built-in ILogger, which maps each level to the matching
 * android.util.Log method. The short methods s through c each fix one level and call log. OkHttp
 * gets the same path through get(), so HTTP lines obey the level too. logKey is only stored and
 * read back here.
 */
package com.obrenor.utils.logger;

import okhttp3.logging.HttpLoggingInterceptor;

/**
 * The SDK's logger: each line goes to android.util.Log when its level reaches the level that the
 * client was built with (NONE by default, so nothing is written). Sensitive lines (tokens) are
 * written only at SENSITIVE. The same logger takes OkHttp's lines at DEBUG.
 */
public class Log {

    /**
     * Volatile, so a level set on one thread is seen by log calls on other threads.
     */
    private static volatile ILogger.eLogLevel logLevel = ILogger.eLogLevel.NONE;
    private static volatile long logKey;

    /**
     * SENSITIVE shares the verbose output. CRITICAL, and anything else unlisted, goes to error.
     */
    private static final ILogger androidLogger = (level, tag, message, throwable) -> {
        switch (level) {
            case SENSITIVE:
            case VERBOSE:
                android.util.Log.v(tag, message, throwable);
                break;
            case DEBUG:
                android.util.Log.d(tag, message, throwable);
                break;
            case INFO:
                android.util.Log.i(tag, message, throwable);
                break;
            case WARNING:
                android.util.Log.w(tag, message, throwable);
                break;
            default:
                android.util.Log.e(tag, message, throwable);
        }
    };

    /**
     * Every OkHttp line goes through d with the tag OkHttp, so it is written only when the level
     * is DEBUG or lower.
     */
    private static final HttpLoggingInterceptor.Logger httpLogger = message -> d("OkHttp", message);

    public static void setLogLevel(ILogger.eLogLevel level) {
        // A null level is taken as NONE, which turns all output off.
        logLevel = level != null ? level : ILogger.eLogLevel.NONE;
    }

    public static ILogger.eLogLevel getLogLevel() {
        return logLevel;
    }

    public static void setLogKey(long key) {
        logKey = key;
    }

    public static long getLogKey() {
        return logKey;
    }

    /** The logger that OkHttp's logging interceptor writes through. */
    public static HttpLoggingInterceptor.Logger get() {
        return httpLogger;
    }

    private static void log(ILogger.eLogLevel level, String tag, String message, Throwable throwable) {
        // With the level at DEBUG (2), a WARNING (4) line passes and a VERBOSE (1) line doesn't.
        // The NONE test blocks everything when the level is NONE; without it, a CRITICAL line (6)
        // would still be dropped, but a NONE-level line would pass, since 7 >= 7.
        if (logLevel != ILogger.eLogLevel.NONE && level.getValue() >= logLevel.getValue()) {
            androidLogger.log(level, tag, message, throwable);
        }
    }

    public static void s(String tag, String message) {
        log(ILogger.eLogLevel.SENSITIVE, tag, message, null);
    }

    public static void v(String tag, String message) {
        log(ILogger.eLogLevel.VERBOSE, tag, message, null);
    }

    public static void d(String tag, String message) {
        log(ILogger.eLogLevel.DEBUG, tag, message, null);
    }

    public static void i(String tag, String message) {
        log(ILogger.eLogLevel.INFO, tag, message, null);
    }

    public static void w(String tag, String message) {
        log(ILogger.eLogLevel.WARNING, tag, message, null);
    }

    public static void e(String tag, String message) {
        log(ILogger.eLogLevel.ERROR, tag, message, null);
    }

    public static void e(String tag, String message, Throwable throwable) {
        log(ILogger.eLogLevel.ERROR, tag, message, throwable);
    }

    public static void c(String tag, String message) {
        log(ILogger.eLogLevel.CRITICAL, tag, message, null);
    }

    public static void c(String tag, String message, Throwable throwable) {
        log(ILogger.eLogLevel.CRITICAL, tag, message, throwable);
    }
}
