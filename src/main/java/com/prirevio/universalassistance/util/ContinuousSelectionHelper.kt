/*
 * Works out calendar range selections: a click starts, completes or restarts a start-to-end
 * selection, and a separate check tells whether a date's month counts as inside a range spanning
 * several months.
 */
package com.prirevio.universalassistance.util

import com.kizitonwose.calendar.core.atStartOfMonth
import com.kizitonwose.calendar.core.nextMonth
import com.kizitonwose.calendar.core.yearMonth
import java.time.LocalDate

object ContinuousSelectionHelper {

    fun extendSelection(
        clickedDate: LocalDate,
        dateSelection: DateSelection
    ): DateSelection {
        val selectedStartDate = dateSelection.startDate
        val selectedEndDate = dateSelection.endDate
        // With a start and no end, clicking that day or a later one sets the end; an earlier
        // click, or any click on a complete range, starts over.
        return when {
            selectedStartDate == null -> DateSelection(clickedDate, null)
            clickedDate >= selectedStartDate && selectedEndDate == null -> when {
                clickedDate == selectedStartDate -> DateSelection(selectedStartDate, clickedDate)
                clickedDate != selectedStartDate -> DateSelection(selectedStartDate, clickedDate)
                else -> DateSelection(clickedDate, null)
            }
            else -> DateSelection(clickedDate, null) // Reset selection
        }
    }

    fun isDateInRange(inDate: LocalDate, startDate: LocalDate, endDate: LocalDate): Boolean {
        if (startDate.yearMonth == endDate.yearMonth) {
            return false
        }

        // The in-date belongs to the start month of the range
        if (inDate.yearMonth == startDate.yearMonth) {
            return true
        }

        // For a range from mid-January to early March, a February date checks 1 March and returns
        // true, while a March date checks 1 April and returns false, so the end month never
        // counts.
        val firstDayOfNextMonth = inDate.yearMonth.nextMonth.atStartOfMonth()
        // Inside the range, but not on its first day
        return firstDayOfNextMonth in startDate..endDate && !(firstDayOfNextMonth == startDate)
    }

}
