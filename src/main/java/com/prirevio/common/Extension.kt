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

/** The passenger label of a count, as pluralPassengerRes gives it. */
fun getPassengerLabelRes(label: String, cant: Int) = label.pluralPassengerRes(cant)

/** A date in the order of the given language, as formatDateByLanguage gives it. */
fun String.formatDate(language: String) = formatDateByLanguage(language)

/** The trip's origin for display: first letter upper case, the rest lower case. */
fun String.formatOrigin() = capitalize()

/** The baggage case's transport (CRUCERO, AEROLINEAS, OTROS) for display, capitalised. */
fun String.formatTransport() = capitalize()
