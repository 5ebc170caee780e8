/*
 * Each calendar cell keeps the day it shows and its layout binding. A tap on today or a later date
 * extends the fragment's selection through ContinuousSelectionHelper and records the years of both
 * ends. It marks the form valid once either end is set, redraws the calendar so bindDay sees the
 * new range, then refreshes the date labels.
 */
package com.prirevio.universalassistance.ui.fragments

import android.view.View

import com.kizitonwose.calendar.core.CalendarDay
import com.kizitonwose.calendar.view.ViewContainer
import com.prirevio.universalassistance.databinding.CalendarDayLayoutBinding
import com.prirevio.universalassistance.util.ContinuousSelectionHelper

class QuoteTravelFragmentDayViewContainer(fragment: QuoteTravelFragment, view: View) : ViewContainer(view) {

    /**
     * Set by bindDay each time the cell is bound, so a tap before the first bind would throw.
     */
    lateinit var day: CalendarDay
    val binding = CalendarDayLayoutBinding.bind(view)

    init {
        view.setOnClickListener(handleDayClick(this@QuoteTravelFragmentDayViewContainer, fragment))
    }

    companion object {
        private fun handleDayClick(container: QuoteTravelFragmentDayViewContainer, fragment: QuoteTravelFragment): (View) -> Unit {
            return {
                // Only today or later dates can be selected
                if (container.day.date == fragment.today || container.day.date.isAfter(fragment.today)) {
                    fragment.selection = ContinuousSelectionHelper.extendSelection(container.day.date, fragment.selection)
                    fragment.selection?.startDate?.let { fragment.startYear = it.year }
                    fragment.selection?.endDate?.let { fragment.endYear = it.year }
                    val isContinueEnabled = fragment.selection?.startDate != null || fragment.selection?.endDate != null
                    fragment.viewModel.setValidFlag(isContinueEnabled)
                    // The redraw has to come after the new selection is stored, because bindDay
                    // reads it when cells rebind.
                    fragment.binding.calendarView.notifyCalendarChanged()
                    fragment.refreshCalendar()
                }
            }
        }
    }
}
