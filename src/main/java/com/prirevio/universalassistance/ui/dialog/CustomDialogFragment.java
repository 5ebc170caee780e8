/*
 * A text-entry dialog built from an argument bundle. onCreate reads the title, message, button
 * labels and initial text, and requires the bundle. onCreateDialog inflates the layout and shows
 * the title and each button only when its label was supplied. OK dismisses and hands the typed
 * text to the listener. Cancel only notifies the listener. setListener must be called before
 * either button is clicked.
 */
package com.prirevio.universalassistance.ui.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.prirevio.ubika.platform.analytics.AnalyticsUbika;
import com.prirevio.universalassistance.R;

public class CustomDialogFragment extends DialogFragment implements View.OnClickListener {

    /**
     * Never set by the fragment itself and not restored after recreation. A click while it is null
     * throws.
     */
    private CustomDialogListener listener;
    private String title;
    private String message;
    private String okButtonTitle;
    private String cancelButtonTitle;
    private String editTextValue;
    private EditText editText;


    /**
     * Callbacks for the two buttons. onCancelRequested receives the dialog so the caller decides
     * whether to dismiss it.
     */
    public interface CustomDialogListener {
        void onTextConfirmed(String text);

        void onCancelRequested(DialogFragment dialog);
    }

    public void setListener(CustomDialogListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onClick(View view) {
        // title may be null, so the comparison is made from the resource string.
        if (view.getId() == R.id.dialog_ok_button) {
            // Records the analytics screen only for the expense-list dialog. Other titles skip it.
            if (getString(R.string.screen_administrar_gastos_title_dialog).equals(title)) {
                AnalyticsUbika.getInstance().hitScreen("CUSTOM", "New expense list");
            }
            // The dialog is dismissed first. editText still holds its text afterwards, so it is
            // read for the callback.
            dismiss();
            listener.onTextConfirmed(editText.getText().toString());
        }
        if (view.getId() == R.id.dialog_cancel_button) {
            // Cancel does not dismiss here; closing the dialog is left to the listener.
            listener.onCancelRequested(CustomDialogFragment.this);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, no field could be filled, so creation fails at once.
        if (getArguments() == null) {
            throw new NullPointerException("CustomDialogFragment#getArguments no puede ser null\n" +
                    "Se tiene que armar con estas constantes ARG_TITLE,ARG_MESSAGE,ARG_TITLE_CANCEL_BUTTON,ARG_TITLE_OK_BUTTON");
        }

        // The keys are plain strings that callers must match exactly. A missing key yields null,
        // which keeps the matching view from being set up.
        title = getArguments().getString("argTitle");
        message = getArguments().getString("argMessage");
        okButtonTitle = getArguments().getString("argTitleOkButton");
        cancelButtonTitle = getArguments().getString("argTitleCancelButton");
        editTextValue = getArguments().getString("argTextEditet");

    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_dialog, null, false);

        TextView tv_title = (TextView) view.findViewById(R.id.dialog_title);
        Button okButton = (Button) view.findViewById(R.id.dialog_ok_button);
        Button cancelButton = (Button) view.findViewById(R.id.dialog_cancel_button);
        // Kept in a field because onClick reads the typed text from it.
        editText = (EditText) view.findViewById(R.id.dialog_nombre_edittext);

        if (title != null) {
            tv_title.setVisibility(View.VISIBLE);
            tv_title.setText(title);
        }

        // With no label, the button keeps the layout's visibility and gets no click handler, so it
        // never reaches onClick.
        if (okButtonTitle != null) {
            okButton.setText(okButtonTitle);
            okButton.setVisibility(View.VISIBLE);
            okButton.setOnClickListener(this);
        }

        if (cancelButtonTitle != null) {
            cancelButton.setVisibility(View.VISIBLE);
            cancelButton.setText(cancelButtonTitle);
            cancelButton.setOnClickListener(this);
        }

        // The text field is shown in every case, even with no initial value.
        editText.setVisibility(View.VISIBLE);

        if (editTextValue != null) {
            editText.setText(editTextValue);
            // The message is used only as a hint, and only when an initial value exists. Otherwise
            // it goes unused.
            editText.setHint(message);
        }

        builder.setView(view);

        AlertDialog alertDialog = builder.create();

        return alertDialog;
    }

}
