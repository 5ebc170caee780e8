/*
 * Dialog with one confirm button, labelled "Aceptar" by default, that passes the current text of
 * its TextView to the listener on click.
 */
package com.prirevio.common.ui.dlg;

import android.content.Context;
import android.util.Log;
import android.widget.TextView;

public class Dlg1ButtonText extends Dlg {
    TextView textView;
    public String confirmLabel = "Aceptar";
    private Listener listener;

    public Dlg1ButtonText(Context ctx, String title, String message) {
        super(ctx, title, message);
    }

    public Dlg1ButtonText(Context ctx) {
        this(ctx, "", "");
    }

    @Override
    protected void onButtonClick(int button) {
        if (listener == null)
            return;

        try {
            // If textView was never assigned, the NullPointerException is caught and logged below,
            // so the listener is not called.
            String text = textView.getText().toString();
            listener.onTextConfirmed(text);

        } catch (Exception e) {
            Log.e("Dlg1ButtonText", e.toString());
        }
    }

    public interface Listener {
        void onTextConfirmed(String text);
    }
}
