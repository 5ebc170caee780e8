package com.prirevio.common

import com.prirevio.universalassistance.R
import com.prirevio.universalassistance.util.DateUtils
import java.util.Locale

// capitaliza el primer caracter y pasa el resto a minusculas
fun String.capitalize(): String = if (isNotEmpty()) substring(0, 1).uppercase(Locale.getDefault()) + substring(1).lowercase(
    Locale.getDefault()) else this

/**
 * The receiver string is unused and only cant picks the resource, so 0 and 1 both give the
 * singular.
 */
fun String.pluralPassengerRes(cant:Int) = if(cant>1) R.string.passengers else R.string.passenger
/**
 * Only "en", in any case, gets the month-first pattern; every other language, including empty,
 * gets day-first.
 */
fun String.formatDateByLanguage(language: String) =
    if (language.equals("en", ignoreCase = true)) {
        DateUtils.formatLocalizedDate(this, "mm/dd/aaaa")
    } else {
        DateUtils.formatLocalizedDate(this, "dd/mm/aaaa")
    }

/**
 * Null counts as false.
 */
fun Boolean?.isTrue(): Boolean = this == true

/**
 * A transport as the baggage case reports it ("aerolineas", "crucero"), for display: first letter
 * in upper case.
 */
fun String.formatTransport(): String = capitalize()
