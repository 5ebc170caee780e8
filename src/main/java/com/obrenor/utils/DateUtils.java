/*
 * Parses the server's UTC timestamps into Date by trying two ISO 8601 patterns in turn.
 */
package com.obrenor.utils;

import androidx.annotation.Nullable;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Reads the server's timestamps (ISO 8601 in UTC, with or without milliseconds).
 */
public final class DateUtils {
    private static final String[] FORMATS = {"yyyy-MM-dd'T'HH:mm:ss.SSSX", "yyyy-MM-dd'T'HH:mm:ssX"};

    private DateUtils() {
    }

    /** The date that a timestamp names, or null when it names none. */
    @Nullable
    public static Date getDateFromString(@Nullable String timestamp) {
        if (timestamp == null) {
            return null;
        }
        // The milliseconds pattern is tried first. A timestamp with no fraction fails it and then
        // matches the second pattern. X accepts Z or a numeric offset.
        for (String format : FORMATS) {
            // A new formatter is made per attempt because SimpleDateFormat is not thread-safe and
            // this static method may be called from several threads.
            SimpleDateFormat parser = new SimpleDateFormat(format, Locale.US);
            parser.setTimeZone(TimeZone.getTimeZone("UTC"));
            try {
                return parser.parse(timestamp);
            } catch (ParseException ignored) {
                // try the next format
            }
        }
        // Reached only when neither pattern matched.
        return null;
    }
}
