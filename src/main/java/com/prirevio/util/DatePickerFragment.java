/*
 * Shows a date picker dialog preset to a Calendar passed in the fragment arguments under
 * "CALENDAR", or to the current date when that is absent. The chosen date goes to the parent
 * fragment or host activity, whichever implements OnDateSetListener.
 */
package com.prirevio.util;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import java.util.Calendar;

public class DatePickerFragment extends DialogFragment {
    private Calendar calendar;
    private DatePickerDialog.OnDateSetListener dateSetListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before onCreateDialog, so the dialog sees this value; the fragment must be given
        // arguments.
        this.calendar = (Calendar) getArguments().getSerializable("CALENDAR");
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Calendar calendar = this.calendar;
        if (calendar == null) {
            calendar = Calendar.getInstance();
        }
        // Fields 1, 2 and 5 are Calendar.YEAR, MONTH and DAY_OF_MONTH; MONTH is zero-based, which
        // is what DatePickerDialog expects.
        int year = calendar.get(1);
        int month = calendar.get(2);
        int day = calendar.get(5);
        // The listener is taken from the parent fragment or the host activity when either one
        // implements OnDateSetListener.
        if (getParentFragment() instanceof DatePickerDialog.OnDateSetListener) {
            this.dateSetListener = (DatePickerDialog.OnDateSetListener) getParentFragment();
        } else if (getActivity() instanceof DatePickerDialog.OnDateSetListener) {
            this.dateSetListener = (DatePickerDialog.OnDateSetListener) getActivity();
        }
        // If neither implements the listener, the field keeps its earlier value, null on first
        // creation, and the dialog has no callback.
        return new DatePickerDialog(getActivity(), this.dateSetListener, year, month, day);
    }
}
