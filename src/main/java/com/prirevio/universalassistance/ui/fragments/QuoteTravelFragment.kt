package com.prirevio.universalassistance.ui.fragments

import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.TextView

import androidx.core.content.ContextCompat

import java.time.Month
import java.time.YearMonth
import java.time.format.DateTimeFormatter
import java.time.format.TextStyle
import java.util.Locale

/**
 * For example, a date in March renders as "5 March 2024" in the default locale.
 */
private val dateFormatter = DateTimeFormatter.ofPattern("d MMMM yyyy")

fun Month.formatMonthName(short: Boolean): String {
    val pattern = TextStyle.FULL
    val style = TextStyle.SHORT
    val displayName = getDisplayName(
        if (short) style else pattern, Locale.getDefault())
    // Capitalizes the first letter, since some locales give lowercase month names.
    return displayName.capitalize()
}

/**
 * Returns only the month name; the year is shown separately through formatYear.
 */
fun YearMonth.formatYearMonth(short: Boolean = false): String {
    return month.formatMonthName(short)
}

fun YearMonth.formatYear(): String {
    return "$year"
}

fun Context.getDrawableById(id: Int): Drawable {
    // Throws if the drawable id cannot be resolved instead of returning null.
    return requireNotNull(ContextCompat.getDrawable(this, id))
}

fun TextView.setTextColorById(id: Int) {
    setTextColor(context.getColor(id))
}
