/*
 * A terms dialog with clickable links, shown before continuing to the chat feature. The listener
 * is taken in onAttach from the parent fragment, and only when that parent implements the
 * interface. The close icon only dismisses. Continue dismisses, logs an analytics event and calls
 * onContinue. Continue therefore needs the dialog to be shown as a child of a fragment
 * implementing the listener.
 */
package com.prirevio.universalassistance.ui.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.prirevio.universalassistance.R;
import com.prirevio.universalassistance.util.FirebaseLogger;

public class TyCChatGptDialogFragment extends DialogFragment {

    /**
     * Stays null when the parent fragment is absent or does not implement the interface.
     */
    private TycChatGptDialogListener listener;

    public interface TycChatGptDialogListener {
        void onContinue();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // the screen that opens the terms listens for their acceptance
        if (getParentFragment() instanceof TycChatGptDialogListener) {
            listener = (TycChatGptDialogListener) getParentFragment();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.custom_alert_dialog);
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_tycchatia_dialog, null);

        TextView tv = (TextView) view.findViewById(R.id.tv_tycChatGpt);
        // Without LinkMovementMethod, links in the terms text render but do not respond to taps.
        tv.setMovementMethod(LinkMovementMethod.getInstance());

        view.findViewById(R.id.iv_close_tyc_chatgpt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing gives the parent no callback, so the parent sees no acceptance.
                dismiss();
            }
        });

        view.findViewById(R.id.button_continuar_tyc_chatgtp).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The event is logged before the listener call; the listener is the screen that
                // opened the dialog (set in onAttach).
                dismiss();
                FirebaseLogger.getInstance().logEvent2(getContext(), "travel_chatgpt_disclaimer_clicks");
                listener.onContinue();
            }
        });
        builder.setView(view);

        AlertDialog alertDialog = builder.create();

        return alertDialog;
    }
}
