/*
 * Two-button dialog that passes the clicked button's index unchanged to its listener. Clicks with
 * no listener are dropped, and listener exceptions are logged through the platform Log instead of
 * propagating.
 */
package com.prirevio.common.ui.dlg;

import android.content.Context;

import com.prirevio.ubika.platform.log.Log;

public class Dlg2Buttons extends Dlg {
    private Listener listener;

    public Dlg2Buttons(Context context, String header, String message) {
        super(context, header, message);
    }

    public Dlg2Buttons(Context context) {
        this(context, "", "");
    }

    @Override
    protected void onButtonClick(int button) {

        if (listener == null)
            return;

        try {
            listener.onButtonClick(button);

        } catch (Exception e) {
            Log.e("Dlg2Buttons", e);
        }
    }

    public interface Listener {
        void onButtonClick(int which);
    }
}
