/*
 * A WebFragment for the teleassistance page that supplies its own title resource and answers false
 * to hideNavigavtionDrawer.
 */
package com.prirevio.universalassistance.teleasistencia;

import android.os.Bundle;

import com.prirevio.universalassistance.R;
import com.prirevio.universalassistance.ui.fragments.WebFragment;

/**
 * The teleassistance consultation page: TeleasistenciaManager hands its address in as "URL".
 */
public class TeleasistenciaWebView extends WebFragment {

    public TeleasistenciaWebView() {
        // Starts with an empty Bundle, so getArguments is never null before values are put in.
        setArguments(new Bundle());
    }

    public static TeleasistenciaWebView newInstance() {
        return new TeleasistenciaWebView();
    }

    @Override
    public int title() {
        return R.string.title_actionbar_teleasistencia;
    }

    @Override
    public boolean hideNavigavtionDrawer() {
        return false;
    }
}
