/*
 * Customer welcome screen with four tappable sections. Three of them open app screens through
 * showScreen, and the fourth opens a configured web address in an external app. The title comes
 * from the launching activity's intent extras when they exist, and the screen view is reported to
 * analytics when the view is created.
 */
package com.prirevio.universalassistance.ui.fragments;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prirevio.ubika.logic.ConfigurationManager;
import com.prirevio.ubika.platform.analytics.AnalyticsUbika;
import com.prirevio.universalassistance.R;
import com.prirevio.universalassistance.ui.ScreenFactory;

public class BienvenidaClientesFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Cleared in onDetach; the listener interface declares no methods.
     */
    private OnBienvenidaClientesInteractionListener mListener;

    public interface OnBienvenidaClientesInteractionListener {
    }

    public static BienvenidaClientesFragment newInstance() {
        BienvenidaClientesFragment fragment = new BienvenidaClientesFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public boolean hideNavigavtionDrawer() {
        return false;
    }

    public BienvenidaClientesFragment() {
        // Required empty public constructor
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onClick(View v) {
        // Any exception thrown while choosing or opening a screen is caught here, and the tap then
        // does nothing.
        try {
            // onCreateView registers this listener only on the four containers, so one branch
            // always either sets the screen or returns.
            ScreenFactory.SCREEN screen = null;
            int idView = v.getId();
            if (idView == R.id.bc_cobertura_container) {
                screen = ScreenFactory.SCREEN.COBERTURA;
            } else if (idView == R.id.bc_chat_asistencial_container) {
                screen = ScreenFactory.SCREEN.CHAT_ASISTENCIAL;
            } else if (idView == R.id.bc_lineas_asistencia_container) {
                screen = ScreenFactory.SCREEN.LINEAS_ASISTENCIA;
            } else if (idView == R.id.bc_teleasistencia_container) {
                final Intent i;
                // The address comes from the teleassistance configuration key, and ACTION_VIEW
                // lets the system choose which app opens it.
                i = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(ConfigurationManager.getInstance().getValue("Sections.Teleasistencia.Android.Access.Url")));
                getContext().startActivity(i);
                // Returns early so that showScreen is not called with a null screen for this
                // branch.
                return;
            }
            showScreen(screen, null);

        } catch (Exception e) {
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_bienvenida_clientes, container, false);
        ((LinearLayout) rootView.findViewById(R.id.bc_cobertura_container)).setOnClickListener(this);
        ((LinearLayout) rootView.findViewById(R.id.bc_chat_asistencial_container)).setOnClickListener(this);
        ((LinearLayout) rootView.findViewById(R.id.bc_lineas_asistencia_container)).setOnClickListener(this);
        ((LinearLayout) rootView.findViewById(R.id.bc_teleasistencia_container)).setOnClickListener(this);
        // Without extras the title keeps the text from the layout; with extras but no
        // KEY_TITLE_INTENT entry, getString returns null and the label shows no text.
        TextView lblTitle = rootView.findViewById(R.id.lblTitle);
        Intent intent = getActivity().getIntent();
        Bundle extras = intent.getExtras();
        if (extras != null) {
            lblTitle.setText(extras.getString("KEY_TITLE_INTENT"));
        }

        AnalyticsUbika.getInstance().hitScreen("CUSTOM", "Customers");
        return rootView;
    }

    @Override
    public int title() {
        return R.string.title_actionbar_bienvenidas_clientes;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

}
