/*
 * Formats epoch milliseconds as second-precision local time and converts underscore-separated
 * names to camel case.
 */
package com.elralor.sdk

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

object FormatUtils {
    fun formatTimestamp(timestamp: Long): String {
        // A new formatter per call means no formatter instance is shared between threads.
        val dateFormat: DateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH)
        dateFormat.timeZone = TimeZone.getDefault()
        val date = Date(timestamp)
        return dateFormat.format(date)
    }

    /**
     * For example HEART_RATE becomes heartRate; empty parts from repeated underscores disappear.
     */
    fun String.toCamelCase(): String {
        val inputLower = this.lowercase()
        val result = inputLower.split('_').joinToString("") { part ->
            part.replaceFirstChar { it.uppercaseChar() }
        }
        return result.replaceFirstChar { it.lowercase() }
    }
}
