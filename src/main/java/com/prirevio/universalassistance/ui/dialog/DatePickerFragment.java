/*
 * Wraps a DatePickerDialog whose start date comes from the arguments packed by newInstance. When
 * subtract is set, day, month and year act as offsets taken from today. Fields that are 0 fall
 * back to today's value, and a Date passed to setDate overrides both. The picked date goes to the
 * listener, which must be set before onCreate. onDetach clears the listener again.
 */
package com.prirevio.universalassistance.ui.dialog;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.DatePicker;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.prirevio.universalassistance.dto.Date;
import com.prirevio.universalassistance.util.Utils;

import java.util.Calendar;

public class DatePickerFragment extends DialogFragment
        implements DatePickerDialog.OnDateSetListener {

    private OnDatePickerFragmentListener listener;
    private Date date;
    private int day;
    private int month;
    private int year;
    private boolean subtract;

    public interface OnDatePickerFragmentListener {
        void onDateSet(DatePicker datePicker, int year, int month, int day);
    }

    /**
     * Month follows Calendar numbering, so 0 is January.
     */
    public static DatePickerFragment newInstance(int day, int month, int year, boolean subtract) {
        final DatePickerFragment fragment = new DatePickerFragment();
        final Bundle args = new Bundle();
        args.putInt("day", day);
        args.putInt("month", month);
        args.putInt("year", year);
        args.putBoolean("dateSubtract", subtract);
        fragment.setArguments(args);
        return fragment;
    }

    public void setListener(OnDatePickerFragmentListener listener) {
        this.listener = listener;
    }

    /**
     * Optional. When set, it replaces whatever start date the arguments produce.
     */
    public void setDate(Date date) {
        this.date = date;
    }





    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.day = getArguments().getInt("day");
        this.month = getArguments().getInt("month");
        this.year = getArguments().getInt("year");
        this.subtract = getArguments().getBoolean("dateSubtract");

        // setListener must be called before the fragment is created. After recreation the
        // listener is gone, so the restored picker is closed instead.
        if(null == listener && null != savedInstanceState) {
            dismiss();
        } else if(null == listener) {
            throw new RuntimeException(" Se debe implementar OnDatePickerFragmentListener");
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Calendar c = Utils.getSpanishCalendar();

        if(subtract) {
            // Example: subtract with year 18, month 0 and day 0 gives a year 18 below the current
            // one, with today's month and day. The fields are overwritten, so the offsets are lost
            // after this.
            year = Utils.getSpanishCalendar().get(Calendar.YEAR) - year ;
            month = Utils.getSpanishCalendar().get(Calendar.MONTH) - month;
            day = Utils.getSpanishCalendar().get(Calendar.DAY_OF_MONTH) - day;
        }


        // These locals shadow the fields. A 0 means today; because months start at 0, month 0
        // resolves to the current month.
        int year = this.year == 0 ? Utils.getSpanishCalendar().get(Calendar.YEAR) : this.year;
        int month = this.month == 0 ? Utils.getSpanishCalendar().get(Calendar.MONTH) : this.month;
        int day = this.day == 0 ? Utils.getSpanishCalendar().get(Calendar.DAY_OF_MONTH) : this.day;

        c.set(year, month, day);

        // Date's month is passed straight to the dialog, so it must use the same 0-based
        // numbering.
        if(null != date) {
            year = date.year;
            month = date.month;
            day = date.day;
        }

        return new DatePickerDialog(getActivity(), this, year, month, day);
    }


    @Override
    public void onDateSet(DatePicker datePicker, int year, int month, int day) {
        // Forwards the picked values unchanged, with month still 0-based.
        listener.onDateSet(datePicker, year, month, day);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clearing the listener means a reused instance needs setListener again before being
        // shown; otherwise onCreate, run with no saved state, throws.
        listener = null;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // A second show while the fragment is added returns without doing anything, instead of
        // adding the same fragment twice.
        if (isAdded()) {
            return;
        }
        super.show(manager, tag);
    }

}
