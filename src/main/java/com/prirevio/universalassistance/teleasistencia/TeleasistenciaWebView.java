package com.prirevio.universalassistance.teleasistencia;

import com.prirevio.universalassistance.ui.fragments.WebFragment;

/**
 * The tele-assistance page (ScreenFactory's WEBVIEW screen): a WebFragment on the page handed over
 * under "URL".
 */
public class TeleasistenciaWebView extends WebFragment {

    public static TeleasistenciaWebView newInstance() {
        return new TeleasistenciaWebView();
    }
}
