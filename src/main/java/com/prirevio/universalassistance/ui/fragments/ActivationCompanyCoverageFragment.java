/*
 * Lets the user pick a start date and an end date with two date picker dialogs and then activate a
 * coverage. Tapping either date field goes through onClick to showDatePicker, whose listener calls
 * applySelectedDate. That method writes the formatted text into the field and keeps a Date DTO in
 * the field's tag. The activate button first runs validateDates, which checks only the field text.
 * It then shows a confirmation dialog whose action stores both tagged DTOs in the session
 * preferences and moves to the start screen.
 */
package com.prirevio.universalassistance.ui.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import com.prirevio.ubika.business.Session;
import com.prirevio.ubika.configuration.PreferencesManager;
import com.prirevio.ubika.platform.ui.UiManager;
import com.prirevio.universalassistance.R;
import com.prirevio.universalassistance.ui.ScreenFactory;
import com.prirevio.universalassistance.ui.dialog.DatePickerFragment;

public class ActivationCompanyCoverageFragment extends BaseFragment implements View.OnClickListener{

    private OnActivarCoberturaInteractionListener interactionListener;
    private EditText fechaDesde;
    private EditText fechaHasta;
    /**
     * Each picker is built on first use and reused on later taps, and each picker is handed back
     * the last date chosen with it.
     */
    private DatePickerFragment dpFrom;
    private DatePickerFragment dpTo;
    private Button btnActivar;

    public ActivationCompanyCoverageFragment() {
    }

    public interface OnActivarCoberturaInteractionListener {
    }

    public static ActivationCompanyCoverageFragment newInstance(){
        ActivationCompanyCoverageFragment fragment = new ActivationCompanyCoverageFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int title() {
        return R.string.title_actionbar_bienvenidas_clientes;
    }

    @Override
    public boolean hideNavigavtionDrawer() {
        return false;
    }

    @Override
    public void onAttach(Activity context) {
        super.onAttach(context);

    }

    @Override
    public void onClick(View view) {
        // The two ids are checked separately; a view matching neither id does nothing.
        if (view.getId() == R.id.et_date_from){
            showDatePicker(fechaDesde);
        }
        if (view.getId() == R.id.et_date_to){
            showDatePicker(fechaHasta);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_activar_cobertura, container, false);
        TextView tvTitleScreen = rootView.findViewById(R.id.lblTitle);

        // The heading comes from the hosting activity's intent, not from this fragment's
        // arguments; with no extras the label keeps its layout text.
        Bundle extras = getActivity().getIntent().getExtras();
        if (extras !=null){
            String titleScreen = extras.getString("KEY_TITLE_INTENT");
            tvTitleScreen.setText(titleScreen);
        }

        fechaDesde = rootView.findViewById(R.id.et_date_from);
        fechaDesde.setOnClickListener(this);
        fechaHasta = rootView.findViewById(R.id.et_date_to);
        fechaHasta.setOnClickListener(this);


        btnActivar = rootView.findViewById(R.id.btn_activate);
        btnActivar.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
              // When a field is empty, validateDates has already shown its message, so nothing is
              // saved and no confirmation appears.
              if (!validateDates()) {
                   return;
               }

                UiManager.showDialog(getActivity(), "", "La cobertura ha sido activada", "Aceptar",
                        new Runnable() {

                            @Override
                            public void run() {
                                PreferencesManager preferencesManager = Session.getInstance().getPreferences();
                                // The tags hold the Date DTOs set by applySelectedDate, so the
                                // stored month stays 0-based, as the picker gave it.
                                preferencesManager.set("KEY_ACTIVATION_DATE_FROM", (com.prirevio.universalassistance.dto.Date)fechaDesde.getTag());
                                preferencesManager.set("KEY_ACTIVATION_DATE_TO", (com.prirevio.universalassistance.dto.Date)fechaHasta.getTag());

                                showScreen(ScreenFactory.SCREEN.INICIO, null);
                            }
                        }, null, null);
            }
        });

        return rootView;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        interactionListener = null;
    }

    private void showDatePicker(EditText anchorField) {
        if (anchorField == fechaDesde){
            if (dpFrom == null) {
                dpFrom = DatePickerFragment.newInstance(0, 0, 0, false);
            }

            // A new listener is set each time the picker opens, pointing it at the start field and
            // its own picker.
            dpFrom.setListener(new DatePickerFragment.OnDatePickerFragmentListener() {

                @Override
                public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

                    applySelectedDate(fechaDesde, dpFrom, year, monthOfYear, dayOfMonth);
                }
            });

            // Both pickers use the same fragment tag, the canonical class name of
            // DatePickerFragment.
            dpFrom.show(getActivity().getSupportFragmentManager(), dpFrom.getClass().getCanonicalName());
        }
        else
        if (anchorField == fechaHasta){

            if (dpTo == null) {
                dpTo = DatePickerFragment.newInstance(0, 0, 0, false);
            }

            dpTo.setListener(new DatePickerFragment.OnDatePickerFragmentListener() {

                @Override
                public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

                    applySelectedDate(fechaHasta, dpTo, year, monthOfYear, dayOfMonth);
                }
            });

            dpTo.show(getActivity().getSupportFragmentManager(), dpTo.getClass().getCanonicalName());
        }
    }

    /**
     * The picker gives a 0-based month, so one is added for display and single digits get a
     * leading zero: monthOfYear 2 and dayOfMonth 5 give "05/03/" followed by the year.
     */
    private void applySelectedDate(EditText anchorField, DatePickerFragment seeker, int year, int monthOfYear, int dayOfMonth) {
        String month = String.valueOf(monthOfYear+1);
        String day = String.valueOf(dayOfMonth);

        if (month.length() < 2) {
            month = "0" + month;
        }

        if (day.length() < 2) {
            day = "0" + day;
        }

        String dateText = day + "/" + month + "/" + year;

        // Unlike the text, the DTO keeps monthOfYear unchanged, so month 2 here stands for the
        // third month.
        com.prirevio.universalassistance.dto.Date selectedDate = new com.prirevio.universalassistance.dto.Date();
        selectedDate.year = year;
        selectedDate.month = monthOfYear;
        selectedDate.day = dayOfMonth;

        anchorField.setText(dateText);
        // Clearing the hint and setting the tag in the same step as the text keeps the field's
        // display and its stored DTO in step.
        anchorField.setHint("");
        anchorField.setTag(selectedDate);

        seeker.setDate(selectedDate);
    }

    private boolean validateDates() {
        // Checks the start field first, so when both are empty only the start message is shown.
        if (TextUtils.isEmpty(fechaDesde.getText())) {
            UiManager.showDialog(getActivity(), "", "Por favor, seleccione una fecha de inicio.", "Aceptar", null, null, null);
            return false;
        }

        if (TextUtils.isEmpty(fechaHasta.getText())) {
            UiManager.showDialog(getActivity(), "", "Por favor, seleccione una fecha de finalizaci\u00f3n.", "Aceptar", null, null, null);
            return false;
        }

        return true;
    }
}
