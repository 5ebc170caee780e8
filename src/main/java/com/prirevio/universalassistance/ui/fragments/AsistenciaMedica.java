/*
 * Starts a medical assistance request. The four life-risk buttons go straight to the ambulance
 * screen as a red code. The consultation button and the continue button first require the terms
 * checkbox and then open the birth-date step. Before either route, onClick clears the
 * application's shared triage state (items, history and symptoms) and calls clearData, so a new
 * request does not carry choices from the last one.
 */
package com.prirevio.universalassistance.ui.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;

import com.prirevio.ubika.platform.implementation.MainApplicationUbika;
import com.prirevio.universalassistance.R;
import com.prirevio.universalassistance.UniversalAssistanceApplicaton;
import com.prirevio.universalassistance.ui.ScreenFactory;

/**
 * Start of the medical assistance: a life-threatening emergency goes to the ambulance screen; a
 * medical consultation, once the terms are accepted, starts the triage with the patient's birth
 * date. Each start forgets the triage of an earlier request.
 */
public class AsistenciaMedica extends BaseFragment implements View.OnClickListener {

    private CheckBox termsCheck;
    private Button continueButton;

    public static AsistenciaMedica newInstance() {
        return new AsistenciaMedica();
    }

    @Override
    public int title() {
        return R.string.title_actionbar_asistencia_medica;
    }

    @Override
    public boolean hideNavigavtionDrawer() {
        return false;
    }

    @Override
    public void onBackPressed(Context context) {
        showScreen(ScreenFactory.SCREEN.SOLICITAR_ASISTENCIA, null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_asistencia_medica, container, false);
        // Four life-risk variants and the consultation button all share onClick. The id decides
        // the route.
        for (int id : new int[]{R.id.button_riesgoVida, R.id.button_riesgoVida2, R.id.button_riesgoVida3,
                R.id.button_riesgoVida_default, R.id.button_consultaMedica}) {
            rootView.findViewById(id).setOnClickListener(this);
        }
        termsCheck = rootView.findViewById(R.id.checkBox_terminos);
        continueButton = rootView.findViewById(R.id.btn_continue_medical_assistance);
        // The continue button starts disabled and follows the checkbox through the listener below.
        continueButton.setEnabled(false);
        termsCheck.setOnCheckedChangeListener((button, checked) -> continueButton.setEnabled(checked));
        continueButton.setOnClickListener(this);
        return rootView;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The consultation button has no disabled state of its own, so the terms check below is
        // what guards it.
        boolean consultation = id == R.id.button_consultaMedica || id == R.id.btn_continue_medical_assistance;
        if (consultation && !termsCheck.isChecked()) {
            showMessageError(getString(R.string.msg_aceptar_terminos_asistencia));
            return;
        }
        // This state lives in the application object, so it outlives the triage fragments. It has
        // to be reset before each new request.
        UniversalAssistanceApplicaton app = (UniversalAssistanceApplicaton) MainApplicationUbika.getAppContext();
        app.getItems().clear();
        app.getHistory().clear();
        app.setSintomas(null);
        clearData();
        if (consultation) {
            // The consultation path begins with the birth-date screen, and the symptoms step comes
            // later.
            showScreen(ScreenFactory.SCREEN.ASISTENCIA_FECHA, null);
        } else {
            Bundle args = new Bundle();
            // The red-code flag marks the ambulance request as an emergency, as the triage's own
            // red codes do.
            args.putBoolean("isRedCode", true);
            showScreen(ScreenFactory.SCREEN.AMBULANCIA, args);
        }
    }
}
