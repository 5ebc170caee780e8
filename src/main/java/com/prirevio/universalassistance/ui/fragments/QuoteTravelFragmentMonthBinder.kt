/*
 * Fills each month header with the month's full name and its year, and writes short weekday names
 * into the legend row in child order.
 */
package com.prirevio.universalassistance.ui.fragments

import android.view.View
import android.widget.TextView

import androidx.core.view.children

import com.kizitonwose.calendar.core.CalendarMonth
import com.kizitonwose.calendar.core.daysOfWeek
import com.kizitonwose.calendar.view.MonthHeaderFooterBinder

import java.time.format.TextStyle
import java.util.Locale

internal class QuoteTravelFragmentMonthBinder : MonthHeaderFooterBinder<QuoteTravelFragmentMonthViewContainer> {

    override fun create(view: View) = QuoteTravelFragmentMonthViewContainer(view)

    override fun bind(container: QuoteTravelFragmentMonthViewContainer, data: CalendarMonth) {
        container.monthText.text = data.yearMonth.formatYearMonth()
        container.yearsText.text = data.yearMonth.formatYear()
        val daysOfWeek = daysOfWeek()
        // The tag marks a legend as already filled, so a reused header view keeps its labels
        // instead of being rewritten for each month. The legend must not have more children than
        // daysOfWeek returns, or the index lookup fails.
        if (container.headerLayout.tag == null) {
            container.headerLayout.tag = data.yearMonth
            container.headerLayout.children
                .map { it as TextView }
                .forEachIndexed { index, textView ->
                    textView.text = daysOfWeek[index].getDisplayName(TextStyle.SHORT, Locale.getDefault())
                }
        }
    }
}
