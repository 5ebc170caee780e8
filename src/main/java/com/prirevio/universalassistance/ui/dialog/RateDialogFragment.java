/*
 * A rating prompt with four controls: yes, later, cancel and close. Each control first dismisses
 * the dialog and then calls the listener. If that call throws, including when no listener is set,
 * the choice is stored through Utils instead. Yes and cancel store it as done; later and close
 * store it as later.
 */
package com.prirevio.universalassistance.ui.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.prirevio.universalassistance.R;
import com.prirevio.universalassistance.util.Utils;

public class RateDialogFragment extends DialogFragment {

    /**
     * Nothing in the class assigns it. While it stays null, every click throws a
     * NullPointerException inside the try, and the Utils fallback runs.
     */
    private RateDialogListener listener;

    public interface RateDialogListener {
        void onRateYes();

        void onRateLater();

        void onRateCancelled();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.custom_alert_dialog);
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_rate_dialog, null);
        // Rating now is recorded as done when the listener call fails.
        view.findViewById(R.id.button_rate_yes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                try {
                    listener.onRateYes();
                } catch (Exception e) {
                    Utils.markRateDone();
                }
            }
        });
        view.findViewById(R.id.button_rate_later).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                try {
                    listener.onRateLater();
                } catch (Exception e) {
                    Utils.markRateLater();
                }
            }
        });
        // Cancelling is also stored as done, the same as rating.
        view.findViewById(R.id.button_rate_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                try {
                    listener.onRateCancelled();
                } catch (Exception e) {
                    Utils.markRateDone();
                }
            }
        });
        // Closing counts as "later", the same as the later button, so the prompt is treated as
        // postponed rather than finished.
        view.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                try {
                    listener.onRateLater();
                } catch (Exception e) {
                    Utils.markRateLater();
                }
            }
        });
        builder.setView(view);

        AlertDialog alertDialog = builder.create();

        return alertDialog;
    }


}
