/*
 * Collects a birth date on three buttons (day, month, year) and turns it into an age band kept in
 * the general preferences. On creation it shows the stored date, if there is one. Tapping any part
 * opens one date picker, which writes into the shared calendar and relabels the buttons. Continue
 * takes the picked date, or the stored one when nothing was picked, and saves it with a derivation
 * type. It then moves on along a route chosen by the from_kit_help argument, which also sets the
 * title and the back target.
 */
package com.prirevio.universalassistance.ui.fragments;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;

import androidx.core.content.ContextCompat;

import com.prirevio.universalassistance.R;
import com.prirevio.universalassistance.ui.ScreenFactory;
import com.prirevio.universalassistance.ui.activity.MainActivity;
import com.prirevio.universalassistance.util.KeysPreference;
import com.prirevio.universalassistance.util.Utils;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.Period;
import java.time.format.DateTimeFormatter;
import java.util.Calendar;
import java.util.Date;

public class AsistenciaFecha extends BaseFragment {

    private View rootView;

    /**
     * Starts at the current day and changes only through the picker; it is not seeded from the
     * stored date.
     */
    private Calendar calendar;
    private boolean fromKitHelp = false;
    private boolean isVoucherAnual = false;

    private Button yearButton;
    private Button monthButton;
    private Button dayButton;
    private Button continueButton;
    private Button loginButton;

    private TypedArray monthNames;
    private String[] dateParts;

    private String savedDate;
    /**
     * True only after a date is picked in this view; while it is false, continue falls back to
     * savedDate.
     */
    private boolean dateSelected;

    public AsistenciaFecha() {
        this.calendar = Calendar.getInstance();
    }

    private void showDatePicker() {
        // Opens on the calendar's current values, so a fresh screen shows today and a later tap
        // reopens on the last pick. The month is zero-based on both sides, matching
        // Calendar.MONTH.
        DatePickerDialog datePickerDialog = new DatePickerDialog(requireContext(),
                android.R.style.Theme_Holo_Light_Dialog,
                this::onDateSet,
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));
        // Clears the window background so only the themed dialog content is drawn.
        datePickerDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        datePickerDialog.show();
    }

    private void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        dateSelected = true;
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        updateDateButtons();
    }

    /**
     * Any of the three buttons opens the same full picker; the flag is set only when a date is
     * picked, so a dismissed dialog keeps the stored date.
     */
    private void onDayClick(View view) {
        showDatePicker();
    }

    private void onMonthClick(View view) {
        showDatePicker();
    }

    private void onYearClick(View view) {
        showDatePicker();
    }

    private void onContinueClick(View view) {
        try {
            String dateStr;
            if (dateSelected) {
                Date date = calendar.getTime();
                // Writes a one-based, zero-padded month and day: day 5 of calendar month 2 becomes
                // 05/03/yyyy. This is the pattern the parse below and the restore in onCreateView
                // expect.
                SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
                dateStr = sdf.format(date);
            } else {
                dateStr = savedDate;
            }

            // If no date was picked and none was stored, dateStr is null and parsing throws. The
            // catch below then runs, and nothing is saved and no navigation happens.
            LocalDate birthDate = LocalDate.parse(dateStr, DateTimeFormatter.ofPattern("dd/MM/yyyy"));
            LocalDate now = LocalDate.now();
            // Only whole years count: a birth date one day short of its fifteenth anniversary
            // gives 14 years and so P, while on the anniversary it gives 15 and so A.
            Period age = Period.between(birthDate, now);

            // Derivation type depends on whether the person is under 15
            if (age.getYears() < 15) {
                Utils.getGeneralPreferences(getActivity()).edit().putString("tipoDerivacion", "P").apply();
            } else {
                Utils.getGeneralPreferences(getActivity()).edit().putString("tipoDerivacion", "A").apply();
            }
            // onCreateView reads this value back into savedDate, so the date is still shown when
            // the screen is opened again.
            Utils.getGeneralPreferences(getActivity()).edit().putString("fecha", dateStr).apply();
            goToNextScreen();
        } catch (Exception e) {
            showUnexpectedError(e);
        }
    }

    private void onLoginClick(View view) {
        Bundle extras = new Bundle();
        // The flag tells the login screen that it was opened from this assistance flow.
        extras.putBoolean(KeysPreference.INSTANCE.getLoginFromAssistanceKey(), true);
        showScreen(ScreenFactory.SCREEN.NEW_LOGIN, extras);
    }

    /**
     * With the kit-help argument the flow goes on to equipment onboarding and carries the
     * annual-voucher flag. Otherwise it goes to the symptoms screen through MainActivity, so the
     * host must be that activity or the cast throws.
     */
    private void goToNextScreen() {
        if (fromKitHelp) {
            goToEquipmentOnboarding(isVoucherAnual);
        } else {
            // Gets the main activity
            MainActivity mainActivity = (MainActivity) requireActivity();
            // Goes to the asistencia sintomas
            mainActivity.navigateToScreen(ScreenFactory.SCREEN.ASISTENCIA_SINTOMAS, null);
        }
    }

    public static AsistenciaFecha newInstance() {
        return new AsistenciaFecha();
    }

    @Override
    public boolean hideNavigavtionDrawer() {
        return false;
    }

    private void updateDateButtons() {
        // Month names here come from the default locale through the MMMM pattern, while the
        // restore in onCreateView takes them from a string array.
        SimpleDateFormat sdf = new SimpleDateFormat("MMMM");

        dayButton.setText(String.valueOf(calendar.get(Calendar.DAY_OF_MONTH)));
        monthButton.setText(sdf.format(calendar.getTime()));
        yearButton.setText(String.valueOf(calendar.get(Calendar.YEAR)));

        // Enables continue with the same look that onCreateView gives it when a stored date
        // exists.
        continueButton.setEnabled(true);
        continueButton.setBackground(ContextCompat.getDrawable(requireContext(), R.drawable.button_continuar_fecha));
        continueButton.setTextColor(getResources().getColor(R.color.administrador_gastos_rows_totales));
    }

    @Override
    public void onBackPressed(Context context) {
        // Returns to the screen that led here and passes the same arguments back.
        if (fromKitHelp) {
            showScreen(ScreenFactory.SCREEN.SOLICITAR_ASISTENCIA, getArguments());
        } else {
            showScreen(ScreenFactory.SCREEN.ASISTENCIA_MEDICA, getArguments());
        }
    }

    @Override
    public int title() {
        if (fromKitHelp) {
            return R.string.title_ayuda_equipaje;
        }
        return R.string.title_actionbar_asistencia_medica;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_asistencia_fecha, container, false);

        // Null or empty means there is no earlier date, and the buttons then keep their layout
        // text.
        savedDate = Utils.getGeneralPreferences(requireActivity()).getString("fecha", null);

        continueButton = rootView.findViewById(R.id.button_continuar_fecha);

        try {
            // Check if we're coming from kit help
            Bundle args = getArguments();
            if (args != null) {
                fromKitHelp = args.getBoolean("from_kit_help", false);
                isVoucherAnual = args.getBoolean("is_voucher_anual", false);
            }

            dayButton = rootView.findViewById(R.id.button_asistencia_dia);
            monthButton = rootView.findViewById(R.id.button_asistencia_mes);
            yearButton = rootView.findViewById(R.id.button_asistencia_year);

            // Splits the stored string as dd/MM/yyyy: 05/03/yyyy gives the parts 05, 03 and the
            // year, and month 03 selects index 2 of the month array.
            if (savedDate != null && !savedDate.equals("")) {
                // Cleared so that continue reuses savedDate until a new date is picked.
                dateSelected = false;
                dateParts = savedDate.split("/");
                dayButton.setText(dateParts[0]);
                yearButton.setText(dateParts[2]);

                monthNames = getActivity().getResources().obtainTypedArray(R.array.type_array_meses);

                if (dateParts[1] != null && !dateParts[1].equals("")) {
                    monthButton.setText(monthNames.getString(Integer.parseInt(dateParts[1]) - 1));
                }

                continueButton.setEnabled(true);
                continueButton.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.button_continuar_fecha));
                continueButton.setTextColor(getResources().getColor(R.color.administrador_gastos_rows_totales));
            }

            dayButton.setOnClickListener(this::onDayClick);
            monthButton.setOnClickListener(this::onMonthClick);
            yearButton.setOnClickListener(this::onYearClick);
            continueButton.setOnClickListener(this::onContinueClick);

            loginButton = rootView.findViewById(R.id.button_asistencia_inciar_sesion);
            loginButton.setOnClickListener(this::onLoginClick);
        } catch (Exception ignored) {
        }

        return rootView;
    }
}
