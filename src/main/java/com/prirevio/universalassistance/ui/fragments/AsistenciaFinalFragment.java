/*
 * Ends the medical assistance flow. On creation it initializes the Qualaroo SDK with the key from
 * string resources and shows the survey named by the alias resource. Both the back button in the
 * layout and the system back call clearData and return to the start screen with this fragment's
 * arguments.
 */
package com.prirevio.universalassistance.ui.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prirevio.universalassistance.R;
import com.prirevio.universalassistance.ui.ScreenFactory;
import com.qualaroo.Qualaroo;

public class AsistenciaFinalFragment extends BaseFragment {

    public static AsistenciaFinalFragment newInstance() {
        return new AsistenciaFinalFragment();
    }

    @Override
    public boolean hideNavigavtionDrawer() {
        return false;
    }

    @Override
    public void onBackPressed(Context context) {
        clearData();
        showScreen(ScreenFactory.SCREEN.INICIO, getArguments());
    }

    @Override
    public int title() {
        return R.string.title_actionbar_asistencia_medica;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_asistencia_final, container, false);

        String aliasQualaroo = getContext().getString(R.string.alias_qualaroo);
        String keyQualaroo = getContext().getString(R.string.key_qualaroo);


        // Any failure in SDK setup, survey display or the button lookup goes to
        // showUnexpectedError, and the inflated view is still returned.
        try {
            Qualaroo.initializeWith(getContext())
                    .setApiKey(keyQualaroo)
                    .setDebugMode(true)
                    .init();
            Qualaroo.getInstance().showSurvey(aliasQualaroo);

        TextView btnBack = rootView.findViewById(R.id.btnBack);
            // Runs the same steps as onBackPressed, so the on-screen back and the system back
            // behave alike.
            btnBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    clearData();
                    showScreen(ScreenFactory.SCREEN.INICIO, getArguments());
                }
            });
        } catch (Exception e) {
            showUnexpectedError(e);
        }

        return rootView;
    }
}
