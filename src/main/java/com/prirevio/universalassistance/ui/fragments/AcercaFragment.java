/*
 * Fills an about screen with a fixed version text, the build code, the locale tag, the device
 * model, a logger token, the OS release and the EvdeNorManager SDK version, each on its own
 * TextView. onCreateView looks up the five text views first and then writes lines one to four.
 * Last it calls showResponsysVersion, which writes the fifth, so that call must stay after the
 * lookups. The button opens a dialog that lists every fence stored by FenceDAO together with the
 * last value the fences preferences recorded.
 */
package com.prirevio.universalassistance.ui.fragments;

import android.app.AlertDialog;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.prirevio.ubika.platform.fences.TestLogger;
import com.prirevio.ubika.platform.fences.dao.FenceDAO;
import com.prirevio.ubika.platform.fences.dao.FencesPreferencesDAO;
import com.prirevio.ubika.platform.fences.implementation.FencesController;
import com.prirevio.ubika.platform.fences.model.Fence;
import com.prirevio.ubika.platform.implementation.MainApplicationUbika;
import com.prirevio.universalassistance.R;
import com.evdenor.manager.EvdeNorManager;
import com.vonage.webrtc.ContextUtils;

import java.util.List;

public class AcercaFragment extends BaseFragment {
    TextView line1;
    TextView line2;
    TextView line3;
    TextView line4;
    TextView line5;
    Button button;

    public AcercaFragment(){

    }
    public static AcercaFragment newInstance(){
        AcercaFragment fragment = new AcercaFragment();
        return fragment;
    }

    @Override
    public int title() {
        return R.string.title_actionbar_acerca;
    }

    @Override
    public boolean hideNavigavtionDrawer() {
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false because the fragment host adds the returned view
        // itself.
        View rootView = inflater.inflate(R.layout.fragment_acerca, container, false);

        // Provide string to textView
        String versionName = null;

        line1 = (TextView)rootView.findViewById(R.id.tvLine1);
        line2 = (TextView)rootView.findViewById(R.id.tvLine2);
        line3 = (TextView)rootView.findViewById(R.id.tvLine3);
        line4 = (TextView)rootView.findViewById(R.id.tvLine4);
        line5 = (TextView)rootView.findViewById(R.id.tvLine5);

        // getPackageInfo throws when the package is not found; any exception leaves the build text
        // as "-".
        try {
            // versionCode is an int, so appending "" turns, for example, 412 into "412".
            versionName = getContext().getPackageManager().getPackageInfo(getContext().getPackageName(), 0).versionCode+"";
        } catch (Exception e) {
            versionName = "-";
            e.printStackTrace();
        }

        // toLanguageTag gives a BCP 47 tag such as "es-AR", which is appended after the build
        // code.
        String lang = getResources().getConfiguration().locale.toLanguageTag();
        String model = Build.MODEL;
        String token = TestLogger.getInstance().getToken();

        // With build code 412 and tag es-AR this reads "v7.0.0 Build 412 es-AR".
        line1.setText("v7.0.0"+" Build "+versionName+" "+lang);
        line2.setText(model);
        line3.setText("Token: "+ token );
        line4.setText("SO "+ Build.VERSION.RELEASE);

        button = (Button) rootView.findViewById(R.id.button);
        button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                FencesPreferencesDAO preferencesDAO = FencesController.getInstance().getPreferences();
                // The fence list and the preferences are read again on each click, so the dialog
                // reflects what is stored at that moment.
                List<Fence> list = FenceDAO.getInstance(MainApplicationUbika.getAppContext()).list();
                String fences = "";

                // Each fence adds one line of id, longitude and latitude; with an empty list only
                // the preferences value appears in the dialog.
                for ( Fence fence: list){
                    fences += " CERCO: " + fence.getId() + " " + fence.getLongitude() + " " + fence.getLatitude() + " |  \n";
                }

                new AlertDialog.Builder(getContext())
                        .setMessage(preferencesDAO.getLastGetcercos()+"\n"+fences)
                        .setNegativeButton(android.R.string.cancel, null)
                        .show();
            }
        });

        // Must run after line5 is found above, since it writes into that view.
        showResponsysVersion();

        return rootView;

    }

    private void showResponsysVersion() {
        // EvdeNorManager.getInstance is called with the application context before getSdkVersion reads the
        // version shown below.
        EvdeNorManager.getInstance(ContextUtils.getApplicationContext());
        String v = EvdeNorManager.getSdkVersion();

        line5.setText("Responsys version: " + v );

    }
}
