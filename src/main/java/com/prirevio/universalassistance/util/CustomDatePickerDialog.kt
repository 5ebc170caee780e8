/*
 * Shows a spinner-only date picker that copies each scrolled date into a TextView as
 * day/month/year with two-digit day and month. On OK it passes the picked date to the listener,
 * then moves focus to the next field and asks for the soft keyboard.
 */
package com.prirevio.universalassistance.util

import android.app.DatePickerDialog
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.DatePicker
import android.widget.EditText
import android.widget.TextView

class CustomDatePickerDialog(
    context: Context,
    listener: DatePickerDialog.OnDateSetListener,
    year: Int,
    month: Int,
    dayOfMonth: Int,
    inputAge: TextView,
    nextFocusView: EditText
) : DatePickerDialog(
    context,
    listener,
    year,
    month,
    dayOfMonth,
) {
    lateinit var inputAgeTextView: TextView

    init {
        datePicker.calendarViewShown = false
        datePicker.spinnersShown = true

        inputAgeTextView = inputAge
        // Replacing the positive button drops the default OK handling; the listener passed in is
        // therefore called here on OK.
        setButton(
            BUTTON_POSITIVE,
            context.getString(android.R.string.ok),
        ) { _, _ ->
            listener.onDateSet(datePicker, datePicker.year, datePicker.month, datePicker.dayOfMonth)
            // Focus comes first because showSoftInput only takes effect for a view that currently
            // has focus.
            nextFocusView.requestFocus()
            showKeyboard(nextFocusView)
        }
    }

    fun showKeyboard(view: View) {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(view, 0)
    }

    // The age updates while scrolling the dial picker too
    override fun onDateChanged(view: DatePicker, year: Int, month: Int, dayOfMonth: Int) {
        super.onDateChanged(view, year, month, dayOfMonth)

        // Day 7 prints as 07, while day 23 stays 23.
        val formattedDay = if (dayOfMonth < 10) "0$dayOfMonth" else "$dayOfMonth"
        // DatePicker months are zero-based, so month 0 prints as 01 and month 11 as 12.
        val formattedMonth = if (month + 1 < 10) "0${month + 1}" else "${month + 1}"

        inputAgeTextView.text = "$formattedDay/$formattedMonth/$year "
    }

}
