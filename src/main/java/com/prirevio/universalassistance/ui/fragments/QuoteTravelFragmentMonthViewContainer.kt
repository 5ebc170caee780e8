/*
 * Exposes the header's month label, year label and weekday legend from its binding so the month
 * binder can fill them.
 */
package com.prirevio.universalassistance.ui.fragments

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.kizitonwose.calendar.view.ViewContainer
import com.prirevio.universalassistance.databinding.CalendarHeaderBinding

class QuoteTravelFragmentMonthViewContainer(view: View) : ViewContainer(view) {

    private val headerBinding: CalendarHeaderBinding = CalendarHeaderBinding.bind(view)

    val monthText: TextView = headerBinding.monthText

    val yearsText: TextView = headerBinding.yearsText

    /**
     * The legend row whose children the binder labels with weekday names.
     */
    val headerLayout: LinearLayout = headerBinding.legendBinding.root
}
