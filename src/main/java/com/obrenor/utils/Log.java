/*
 * Extends the shared logger to turn its log levels into OkHttp logging interceptor levels for HTTP
 * traffic.
 */
package com.obrenor.utils;

import com.obrenor.utils.logger.ILogger;

import okhttp3.logging.HttpLoggingInterceptor.Level;

public class Log extends com.obrenor.utils.logger.Log
{
    public static Level getHttpInterceptorLogLevel(ILogger.eLogLevel level) {
        switch(level) {
            case NONE:
                return Level.NONE;
            case WARNING:
                return Level.HEADERS;
            case SENSITIVE:
                return Level.BASIC;
            // Every level not matched above falls through to full body logging.
            default:
                return Level.BODY;
        }
    }
}
