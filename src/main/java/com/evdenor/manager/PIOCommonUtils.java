/*
 * Stateless static helpers used across the SDK's classes. The JSON helpers read and build maps of
 * strings, and the date helpers build a new formatter for each call. The retry helpers give the
 * back-off delay and decide which status codes to try again. The URI helpers check the SDK's own
 * scheme and read its query parameters, and the intent helpers set class loaders and resolve the
 * service that answers a registration intent.
 */
package com.evdenor.manager;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.TextUtils;
import android.util.TypedValue;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Helpers shared by the SDK's classes: JSON, dates, URIs, intents and logging of request data.
 */
final class PIOCommonUtils {

    private PIOCommonUtils() {
    }

    /**
     * The string under the key, or null when the object or the key is missing.
     */
    static String getJsonString(JSONObject object, String key) {
        // optString would give the text "null" for a JSON null, so such values return null here
        // instead.
        if (object == null || !object.has(key) || object.isNull(key)) {
            return null;
        }
        return object.optString(key);
    }

    static void validateJson(String json) {
        try {
            // Only logs when the text is not valid JSON; nothing is returned or thrown to the
            // caller.
            new org.json.JSONTokener(json).nextValue();
        } catch (JSONException e) {
            PIOLogger.debug("PIOCU vJ invalid json: " + e.getMessage());
        }
    }

    static void logJson(String json) {
        PIOLogger.verbose("PIOCU json: " + json);
    }

    static void logMap(Map map) {
        PIOLogger.verbose("PIOCU map: " + map);
    }

    static String mapToJsonString(Map map, boolean indent) {
        if (map == null) {
            return null;
        }
        JSONObject json = new JSONObject(map);
        try {
            // Indenting uses two spaces per level; if toString(2) throws, the compact form is
            // returned instead.
            return indent ? json.toString(2) : json.toString();
        } catch (JSONException e) {
            return json.toString();
        }
    }

    /**
     * Reads a JSON object of custom pairs, e.g. {"k":"v"}, into a map of strings.
     */
    static Map<String, String> parseKeyValuePairs(String json) throws JSONException {
        Map<String, String> pairs = new HashMap<>();
        JSONObject object = new JSONObject(json);
        Iterator<String> keys = object.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            // Values that are not strings are stored as text, so {"n":3} gives "3"; invalid JSON
            // throws JSONException to the caller.
            pairs.put(key, object.optString(key));
        }
        return pairs;
    }

    /**
     * Turns every value of the map into its string form, so readers can cast them to String.
     */
    static void normalizeMap(Map map) {
        for (Object entry : map.entrySet()) {
            Map.Entry e = (Map.Entry) entry;
            if (e.getValue() != null && !(e.getValue() instanceof String)) {
                // setValue changes the entry in place, so 5 becomes "5"; null values stay null.
                e.setValue(String.valueOf(e.getValue()));
            }
        }
    }

    // "ZZZZZ" stands for an ISO offset such as "+00:00"; the JVM writes that pattern as "XXX".
    private static SimpleDateFormat dateFormat(String pattern) {
        // A new formatter is made for every call because SimpleDateFormat is not safe to share
        // between threads, and Locale.US keeps digits and names fixed.
        return new SimpleDateFormat(pattern.replace("ZZZZZ", "XXX"), Locale.US);
    }

    static Date parseDate(String date, String pattern) throws ParseException {
        return dateFormat(pattern).parse(date);
    }

    static String formatTimestamp(Date date, String pattern) {
        return dateFormat(pattern).format(date);
    }

    static String getCurrentTimestamp(String pattern) {
        return formatTimestamp(new Date(), pattern);
    }

    static String getCurrentDate() {
        // Gives the ISO 8601 form with a colon offset, in the device's default time zone.
        return getCurrentTimestamp("yyyy-MM-dd'T'HH:mm:ssZZZZZ");
    }

    /**
     * Time from one date to the other in the unit; with no start date it is taken as very long.
     */
    static long getTimeDifference(Date from, Date to, TimeUnit unit) {
        if (from == null || to == null) {
            // Long.MAX_VALUE when either date is null, so any comparison against a limit treats
            // the gap as longer.
            return Long.MAX_VALUE;
        }
        // The result is negative when the second date is earlier, and convert truncates, so 90
        // seconds in MINUTES gives 1.
        return unit.convert(to.getTime() - from.getTime(), TimeUnit.MILLISECONDS);
    }

    static int compareDates(Date first, Date second) {
        // Negative, zero or positive as the first date is before, equal to or after the second; a
        // null first date throws.
        return first.compareTo(second);
    }

    /**
     * Exponential back-off: 2, 4, 8... seconds for attempt 1, 2, 3...
     */
    static long getRetryDelay(int attempt) {
        // The exponent is capped at 16, so the delay never exceeds 65536 seconds, and attempt 0
        // gives 1 second.
        return (1L << Math.min(attempt, 16)) * 1000L;
    }

    /**
     * Server errors and request timeouts are worth another try.
     */
    static boolean isRetryableCode(int code) {
        // Other 4xx codes are not retried, and neither is status 0, which the connector service
        // reports when no response arrived.
        return code == 408 || code >= 500;
    }

    static int dpToPx(Context context, int dp) {
        // applyDimension scales by the display density, so 8 dp at a density of 2.0 gives 16 px,
        // and the result is then rounded.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics()));
    }

    static String normalizeScheme(String scheme) {
        // Trims and lowercases, so " PIO-Test " becomes "pio-test".
        return scheme == null ? null : scheme.trim().toLowerCase(Locale.US);
    }

    /**
     * The part of a scheme after its last underscore, e.g. "pio_abc" gives "abc".
     */
    static String getSchemeSuffix(String scheme) {
        // With no underscore, lastIndexOf gives -1 and the whole scheme is returned; a null scheme
        // throws.
        return scheme.substring(scheme.lastIndexOf('_') + 1);
    }

    /**
     * The SDK's own in-app action URIs use a "pio-" scheme.
     */
    static boolean isSupportedUri(Context context, Uri uri) {
        // Case and surrounding spaces are ignored, so "PIO-x" counts, while null or empty schemes
        // do not.
        String scheme = uri == null ? null : normalizeScheme(uri.getScheme());
        return !TextUtils.isEmpty(scheme) && scheme.startsWith("pio-");
    }

    static String getUriParameter(Uri uri, String name, Context context) {
        // Opaque URIs such as mailto: have no query and getQueryParameter throws on them, so null
        // is returned for them instead.
        if (uri == null || uri.isOpaque()) {
            return null;
        }
        return uri.getQueryParameter(name);
    }

    /**
     * Push intents carry the SDK's own parcelables, so their extras are read with its class loader.
     */
    static void prepareIntent(Intent intent) {
        intent.setExtrasClassLoader(PIOCommonUtils.class.getClassLoader());
    }

    static boolean isFcmEnabled() {
        try {
            // Checks at run time whether the Firebase Messaging class is on the class path,
            // without linking to it.
            Class.forName("com.google.firebase.messaging.FirebaseMessaging");
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    /**
     * Makes the intent explicit for the service that answers it, or gives null when none does.
     */
    static Intent resolveRegistrationIntent(Context context, Intent intent) {
        List<ResolveInfo> services = context.getPackageManager().queryIntentServices(intent, 0);
        if (services == null || services.isEmpty()) {
            return null;
        }
        // When several services match, the first one in the list is used.
        ResolveInfo info = services.get(0);
        // The given intent is changed in place and also returned.
        intent.setClassName(info.serviceInfo.packageName, info.serviceInfo.name);
        return intent;
    }
}
