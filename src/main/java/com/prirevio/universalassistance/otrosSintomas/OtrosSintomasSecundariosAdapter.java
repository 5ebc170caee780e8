/*
 * Drives the secondary other-symptoms pop-up for one parent: rows of Sintomas with check boxes,
 * plus one free-text input whose last accepted entry is shown in a single slot. Each change goes
 * to the inherited seleccionarSintoma together with parentName and the symptom list, and its
 * boolean result decides whether the change is kept. Accepted typed names are appended to the
 * application's shared history, which the constructor reads back at the end to refill the slot. A
 * row starts checked when its name matches an entry of the application's items list, ignoring
 * case. Every check change recomputes whether the add button is enabled.
 */
package com.prirevio.universalassistance.otrosSintomas;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.prirevio.ubika.platform.implementation.MainApplicationUbika;
import com.prirevio.universalassistance.R;
import com.prirevio.universalassistance.UniversalAssistanceApplicaton;
import com.prirevio.universalassistance.controller.SintomasSecundariosController;
import com.prirevio.universalassistance.sintomas.Sintomas;
import com.prirevio.universalassistance.urgency.SintomasHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * {@link RecyclerView.Adapter} that can display a {@link Sintomas}.
 */
public class OtrosSintomasSecundariosAdapter extends SintomasSecundariosController {

    private UniversalAssistanceApplicaton app;
    /**
     * Forwarded unchanged to every seleccionarSintoma call made by this adapter.
     */
    private String parentName;
    private ImageView editIcon;

    private EditText newSymptomInput;
    /**
     * Text of the single slot below the input; each new accepted entry overwrites whatever it
     * showed.
     */
    private TextView addedSymptomText;
    private ConstraintLayout addedSymptomLayout;
    private List sintomas;
    private Button addButton;
    private Context context4;
    /**
     * Working value that updateSelectedCount uses to pick the add button state.
     */
    private int selectedCount;

    /**
     * Wires the dialog's close, add, cancel and pencil controls, then restores the slot from
     * history. PopUpOtrosSintomasPopUp must contain every id looked up here, because each result
     * is dereferenced directly. Both buttons only dismiss the dialog and show
     * otrosSintomasBodyPart again; neither one undoes any selection.
     */
    public OtrosSintomasSecundariosAdapter(Context context, List<Sintomas> sintomas, Dialog PopUpOtrosSintomasPopUp,
                                           View otrosSintomasBodyPart, String parentName) {
        this.context4 = context;
        this.sintomas = sintomas;
        this.selectedCount = 0;
        this.app = (UniversalAssistanceApplicaton) MainApplicationUbika.getAppContext();
        this.parentName = parentName;

        super.initResources(otrosSintomasBodyPart, this.context4);


        /*
         * Close the pop up
         */
        PopUpOtrosSintomasPopUp.findViewById(R.id.button_close_popup_otros_sintomas).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PopUpOtrosSintomasPopUp.dismiss();
                otrosSintomasBodyPart.setVisibility(View.VISIBLE);
            }
        });

        addButton = (Button) PopUpOtrosSintomasPopUp.findViewById(R.id.button_agregar_popup_otros_sintomas);
        addButton.setOnClickListener(new View.OnClickListener() {
            /*
             * Close the pop up keeping the selections
             */
            @Override
            public void onClick(View view) {
                PopUpOtrosSintomasPopUp.dismiss();
                otrosSintomasBodyPart.setVisibility(View.VISIBLE);
            }
        });

        //Components in the add symptom row
        newSymptomInput = (EditText) PopUpOtrosSintomasPopUp.findViewById(R.id.text_nuevos_otros_sintomas);
        addedSymptomText = (TextView) PopUpOtrosSintomasPopUp.findViewById(R.id.TextView_otros_sintomas_adicionar);

        // show symptom new added below add symptom edit text
        addedSymptomLayout = (ConstraintLayout) PopUpOtrosSintomasPopUp.findViewById(R.id.constraintLayout_sintomas_seleccionados_otros_sintomas);

        /*
         * Enable add function with key Enter
         */
        newSymptomInput.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-down of Enter adds, so the key-up of the same press is not handled
                // a second time.
                if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_ENTER)) {
                    //Comprobar si edit text solo contiene espacios
                    if (!newSymptomInput.getText().toString().replace(" ", "").isEmpty()) {
                        // The last argument is passed as null. The entry is shown in the slot and
                        // stored in history only when this call returns true.
                        if (seleccionarSintoma(true, newSymptomInput.getText().toString(), parentName, sintomas, null)) {
                            addedSymptomText.setText(newSymptomInput.getText().toString());
                            addedSymptomLayout.setVisibility(View.VISIBLE);
                            app.history.add(newSymptomInput.getText().toString());
                            updateSelectedCount(true);
                            newSymptomInput.setText("");
                            newSymptomInput.setHint(context4.getString(R.string.popup_text_agregar_nuevo_sintoma));
                            newSymptomInput.clearFocus();

                            InputMethodManager imm = (InputMethodManager) context4.getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                            // Returning true consumes the Enter press once the entry is accepted.
                            // A rejected entry or any other key returns false and is left for the
                            // EditText.
                            return true;
                        } else {
                            newSymptomInput.setText("");
                            newSymptomInput.setHint(context4.getString(R.string.popup_text_agregar_nuevo_sintoma));
                            newSymptomInput.clearFocus();
                            InputMethodManager imm = (InputMethodManager) context4.getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                            return false;
                        }
                    }
                }
                return false;
            }
        });

        /*
         * On click remover symptom new added that is shown below the add symptom
         * edit text
         */
        ImageView cancelAddButton = (ImageView) PopUpOtrosSintomasPopUp.findViewById(R.id.imageView_clear_sintoma_agregado);
        // Clears the slot: it hides the slot, deselects its name under parentName, updates the
        // button state, removes the first equal entry from history and resets the input.
        cancelAddButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addedSymptomLayout.setVisibility(View.GONE);
                seleccionarSintoma(false, addedSymptomText.getText().toString(), parentName, sintomas, null);
                updateSelectedCount(false);
                app.getHistory().remove(addedSymptomText.getText().toString());
                newSymptomInput.setText("");
                newSymptomInput.setHint(context4.getString(R.string.popup_text_adicionar_sintoma));
                newSymptomInput.clearFocus();
                InputMethodManager imm = (InputMethodManager) context4.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
            }
        });

        /*
         * On click capture the data of add symptom edit text and validate before
         * of add to the view on the row and to the arraylist
         * Comprobar si edit text solo contiene espacios
         */
        editIcon = (ImageView) PopUpOtrosSintomasPopUp.findViewById(R.id.iv_lapiz_otros_sintomas);
        // Tap alternative to the Enter key, with the same checks and effects but no return value.
        editIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!newSymptomInput.getText().toString().replace(" ", "").isEmpty()) {
                    if (seleccionarSintoma(true, newSymptomInput.getText().toString(), parentName, sintomas, null)) {
                        addedSymptomText.setText(newSymptomInput.getText().toString());
                        addedSymptomLayout.setVisibility(View.VISIBLE);
                        app.history.add(newSymptomInput.getText().toString());
                        updateSelectedCount(true);
                        newSymptomInput.setText("");
                        newSymptomInput.setHint(context4.getString(R.string.popup_text_agregar_nuevo_sintoma));
                        newSymptomInput.clearFocus();

                        InputMethodManager imm = (InputMethodManager) context4.getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    } else {
                        newSymptomInput.setText("");
                        newSymptomInput.setHint(context4.getString(R.string.popup_text_agregar_nuevo_sintoma));
                        newSymptomInput.clearFocus();
                        InputMethodManager imm = (InputMethodManager) context4.getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    }
                }
            }
        });
        restoreAddedSymptoms();
    }

    /**
     * Restore the symptoms add to display the added symptoms
     */
    @SuppressLint("SetTextI18n")
    private void restoreAddedSymptoms() {
        // Each history entry overwrites the single slot, so the last entry stays visible: history
        // [a, b] leaves b showing. An empty history leaves the slot as the layout defines it.
        for (String history : (ArrayList<String>) app.getHistory()) {
            addedSymptomLayout.setVisibility(View.VISIBLE);
            addedSymptomText.setText(history);
        }
    }

    /**
     * Update the number of symptoms selected and the state of the add button
     */
    private void updateSelectedCount(boolean isChecked) {
        // Net effect of each call: starting from 0, a check gives 1, which enables the add button
        // in its active colour, and an uncheck gives -1, which disables it in gray.
        if (!isChecked) {
            selectedCount--;
        } else {
            selectedCount++;
        }
        if (selectedCount > 0) {
            addButton.setEnabled(true);
            addButton.setTextColor(context4.getResources().getColor(R.color.colorText_agregar_popup_dolores));
        } else {
            addButton.setEnabled(false);
            addButton.setTextColor(context4.getResources().getColor(R.color.colorTextGray));
        }
        selectedCount = 0;
    }

    /**
     * Checks the holder when the symptom is already among the application's items.
     */
    private boolean isSymptomSelected(SintomasHolder h, String symptom) {
        // Linear scan of app.getItems(), casting each element to Sintomas. The first name equal
        // ignoring case checks the box, so "Fiebre" matches "fiebre".
        for (int i = 0; i < app.getItems().size(); i++) {
            if (((Sintomas) app.getItems().get(i)).name.equalsIgnoreCase(symptom)) {
                h.sintomaSelected.setChecked(true);
                return true;
            }
        }
        return false;
    }

    @Override
    public int getItemCount() {
        return sintomas.size();
    }

    @Override
    public SintomasHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.fragment_sintomas_holder, parent, false);
        return new SintomasHolder(view);
    }

    @Override
    public void onBindViewHolder(final SintomasHolder holder, int position) {
        holder.nombre_sintoma.setText(((Sintomas) sintomas.get(position)).name);
        holder.sintomaSelected.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A rejected tap is forced back to unchecked before the button state is updated,
                // so it counts as an uncheck.
                if (!seleccionarSintoma(holder.sintomaSelected.isChecked(),
                        holder.nombre_sintoma.getText().toString(), parentName, sintomas, null)) {
                    holder.sintomaSelected.setChecked(false);
                }
                updateSelectedCount(holder.sintomaSelected.isChecked());
            }
        });

        // Recycled rows are unchecked when their name is not in the items list, which clears any
        // state left from an earlier binding.
        if (!isSymptomSelected(holder, ((Sintomas) sintomas.get(position)).name)) {
            holder.sintomaSelected.setChecked(false);
        }
    }
}
