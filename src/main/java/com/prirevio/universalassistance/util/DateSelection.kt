/*
 * Holds a possibly partial date range, with a lazily computed day count that is null unless both
 * ends are set.
 */
package com.prirevio.universalassistance.util

import java.time.LocalDate
import java.time.temporal.ChronoUnit

data class DateSelection(var startDate: LocalDate? = null, var endDate: LocalDate? = null) {
    private val daysBetween by lazy(LazyThreadSafetyMode.NONE) {
            if (startDate!=null && endDate!=null) ChronoUnit.DAYS.between(startDate, endDate)
        else null
    }

}
