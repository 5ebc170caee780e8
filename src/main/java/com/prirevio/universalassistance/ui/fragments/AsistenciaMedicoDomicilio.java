/*
 * Runs the home-doctor step of the triage by reusing the medical-centre screen: the same provider
 * request, rows and error handling, under its own layout. It adds one link that returns to the
 * derivation choice.
 */
package com.prirevio.universalassistance.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.prirevio.universalassistance.R;
import com.prirevio.universalassistance.ui.ScreenFactory;

/**
 * Triage, doctor at home: the providers of that derivation, as the medical centre screen shows
 * them; the request closes the assistance and "another option" goes back to the derivations.
 */
public class AsistenciaMedicoDomicilio extends AsistenciaCentroMedico {

    public static AsistenciaMedicoDomicilio newInstance() {
        return new AsistenciaMedicoDomicilio();
    }

    @Override
    protected int layout() {
        return R.layout.fragment_asistencia_medico_domicilio;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The parent inflates layout(), wires the finish button and starts the provider request
        // before this method adds the extra link.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        view.findViewById(R.id.TV_deriv_domicilio_no).setOnClickListener(
                v -> showScreen(ScreenFactory.SCREEN.ASISTENCIA_DERIVACIONES, null));
        return view;
    }
}
