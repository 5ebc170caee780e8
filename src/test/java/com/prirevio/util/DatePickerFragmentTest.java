/*
 * Builds a resumed AppCompat activity under Robolectric and checks that the app's string resources
 * resolve in it. It then shows a DatePickerFragment given a fixed calendar, and reads the year,
 * month and day back from the DatePickerDialog's picker.
 */
package com.prirevio.util;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.DatePickerDialog;
import android.os.Bundle;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.prirevio.universalassistance.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Calendar;
import java.util.GregorianCalendar;

/** The resources that aapt links (the app's and AppCompat's) load, and the date picker shows its date. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DatePickerFragmentTest {

    @Test
    public void showsTheDateItIsGivenUnderTheAppTheme() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        assertEquals("Universal Assistance", activity.getString(R.string.app_name));

        Bundle args = new Bundle();
        // Calendar months count from zero, and DatePicker.getMonth uses the same count, so the
        // month is checked against Calendar.MARCH rather than a one-based number.
        args.putSerializable("CALENDAR", new GregorianCalendar(2024, Calendar.MARCH, 9));
        DatePickerFragment fragment = new DatePickerFragment();
        fragment.setArguments(args);
        fragment.show(activity.getSupportFragmentManager(), "date");
        // show only schedules the fragment transaction. Idling the main looper runs it, so the
        // dialog exists before getDialog is called, which gives null until then.
        shadowOf(Looper.getMainLooper()).idle();

        DatePickerDialog dialog = (DatePickerDialog) fragment.getDialog();
        assertEquals(2024, dialog.getDatePicker().getYear());
        assertEquals(Calendar.MARCH, dialog.getDatePicker().getMonth());
        assertEquals(9, dialog.getDatePicker().getDayOfMonth());
    }
}
