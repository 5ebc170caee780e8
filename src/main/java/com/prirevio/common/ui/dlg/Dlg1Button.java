/*
 * Single-button dialog whose click handler calls the listener's onConfirm and ignores the button
 * index. With no listener the click does nothing, and any exception from the listener is logged
 * rather than rethrown.
 */
package com.prirevio.common.ui.dlg;

import android.content.Context;
import android.util.Log;

public class Dlg1Button extends Dlg {
    public String buttonText;
    private Listener listener;

    public Dlg1Button(Context context, String title, String message, String button) {
        super(context, title, message);
        buttonText = button;
    }

    public Dlg1Button(Context context) {
        this(context, "", "", "");
    }

    @Override
    protected void onButtonClick(int button) {
        if (listener == null)
            return;

        try {
            listener.onConfirm();

        } catch (Exception e) {
            Log.e("Dlg1Button", e.toString());
        }
    }

    public interface Listener {
        void onConfirm();
    }
}
