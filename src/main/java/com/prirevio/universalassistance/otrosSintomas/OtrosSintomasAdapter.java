/*
 * Drives a pop-up dialog of other symptoms: it binds a list of Sintomas into check-box rows and
 * lets the user type free-text symptoms, showing up to three of them in slots beneath the input.
 * Every check or typed entry goes through the inherited seleccionarSintoma, whose boolean result
 * decides whether the change is kept. Typed names are also appended to the application's shared
 * history list. The constructor wires every dialog control and then refills the slots from that
 * history. The close button walks the names recorded during this session to undo them, while the
 * add button dismisses the dialog and keeps them.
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
import com.prirevio.universalassistance.controller.SintomasController;
import com.prirevio.universalassistance.sintomas.Sintomas;
import com.prirevio.universalassistance.urgency.SintomasHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * {@link RecyclerView.Adapter} that can display a {@link Sintomas}.
 */
public class OtrosSintomasAdapter extends SintomasController {

    /**
     * Application object cast to the app's own type; its history list is shared state that almost
     * every handler here reads or writes.
     */
    private UniversalAssistanceApplicaton app;
    private Context context;
    private ImageView editIcon;
    private Button addButton;

    private EditText newSymptomInput;
    private TextView addedSymptomText1;
    private TextView addedSymptomText2;
    private TextView addedSymptomText3;

    /**
     * Running count of checked and added symptoms, changed only through updateSelectedCount and
     * used to choose the input hint.
     */
    private int selectedCount;
    /**
     * Raw list of Sintomas shown as rows; each element is cast back to Sintomas when it is bound.
     */
    private List sintomas;

    private ConstraintLayout addedSymptomLayout1;
    private ConstraintLayout addedSymptomLayout2;
    private ConstraintLayout addedSymptomLayout3;

    /**
     * Names checked in the list during this dialog session, kept so the close button can deselect
     * them again.
     */
    private ArrayList selectedSymptoms = new ArrayList();
    /**
     * Names typed into the input and accepted during this session; the close button removes each
     * one from the history and deselects it.
     */
    private ArrayList addedSymptoms = new ArrayList();

    /**
     * Looks up every control in popUp and attaches its listener. popUp must contain each id used
     * here, because every lookup result is dereferenced straight away. buttonBack is made visible
     * again whenever either button dismisses the dialog.
     */
    public OtrosSintomasAdapter(Context context, List<Sintomas> sintomas, Dialog popUp, View buttonBack) {
        this.context = context;
        this.sintomas = sintomas;
        selectedCount = 0;
        app = (UniversalAssistanceApplicaton) MainApplicationUbika.getAppContext();
        super.initResources(buttonBack, this.context);

        addButton = (Button) popUp.findViewById(R.id.button_agregar_popup_otros_sintomas);

        // The add button is enabled once here and this class has no code that disables it, so it
        // always just closes the dialog.
        addButton.setEnabled(true);
        addButton.setTextColor(context.getResources().getColor(R.color.colorText_agregar_popup_dolores));

        /*
         * Close the pop up undoing the selections made in it
         */
        popUp.findViewById(R.id.button_close_popup_otros_sintomas).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //unclick all selected items
                for (String selectedSymptom : (ArrayList<String>) selectedSymptoms) {
                    seleccionarSintoma(false, selectedSymptom);
                }
                // unclick all added items
                for (String added : (ArrayList<String>) addedSymptoms) {
                    app.history.remove(added);
                    seleccionarSintoma(false, added);
                    updateSelectedCount(false);
                }

                popUp.dismiss();
                buttonBack.setVisibility(View.VISIBLE);
            }
        });
        addButton.setOnClickListener(new View.OnClickListener() {

            /*
             * Close the pop up keeping the selections
             */
            @Override
            public void onClick(View view) {
                popUp.dismiss();
                buttonBack.setVisibility(View.VISIBLE);
            }
        });

        //Components in the add symptom row
        newSymptomInput = (EditText) popUp.findViewById(R.id.text_nuevos_otros_sintomas);

        addedSymptomText1 = (TextView) popUp.findViewById(R.id.TextView_otros_sintomas_adicionar);
        addedSymptomText2 = (TextView) popUp.findViewById(R.id.TextView_otros_sintomas_adicionar2);
        addedSymptomText3 = (TextView) popUp.findViewById(R.id.TextView_otros_sintomas_adicionar3);

        // show symptom new added below add symptom edit text
        addedSymptomLayout1 = (ConstraintLayout) popUp.findViewById(R.id.constraintLayout_sintomas_seleccionados_otros_sintomas);
        addedSymptomLayout2 = (ConstraintLayout) popUp.findViewById(R.id.constraintLayout_sintomas_seleccionados_otros_sintomas2);
        addedSymptomLayout3 = (ConstraintLayout) popUp.findViewById(R.id.constraintLayout_sintomas_seleccionados_otros_sintomas3);


        /*
         * Enable add function with key Enter
         */
        newSymptomInput.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-down of Enter triggers an add, so the key-up of the same press does
                // not add the entry a second time.
                if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_ENTER)) {
                    //Comprobar si edit text solo contiene espacios
                    if (!newSymptomInput.getText().toString().replace(" ", "").isEmpty()) {
                        // The name is recorded only when seleccionarSintoma accepts it. It is
                        // appended to history before showAddedSymptoms runs, because that method
                        // draws the slots from history.
                        if (seleccionarSintoma(true, newSymptomInput.getText().toString())) {
                            app.history.add(newSymptomInput.getText().toString());
                            addedSymptoms.add(newSymptomInput.getText().toString());
                            showAddedSymptoms();
                            updateSelectedCount(true);
                            newSymptomInput.setText("");
                            newSymptomInput.setHint(R.string.adicionar_sintoma);
                            newSymptomInput.clearFocus();

                            // Hides the soft keyboard for the window of the view that received the
                            // key.
                            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                        } else {
                            newSymptomInput.setText("");
                            newSymptomInput.setHint(context.getString(R.string.popup_text_agregar_nuevo_sintoma));
                            newSymptomInput.clearFocus();
                            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                        }
                    }
                }
                // Returning false leaves the key event unconsumed, so the EditText still handles
                // it after this listener.
                return false;
            }
        });


        /*
         * On click remover symptom new added that is shown below the add symptom
         * edit text
         */
        ImageView cancelAddButton1 = (ImageView) popUp.findViewById(R.id.imageView_clear_sintoma_agregado);
        // Each cancel icon clears its own slot: it hides the row, deselects the name shown in it,
        // lowers the count, removes that text from the history and resets the input.
        cancelAddButton1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addedSymptomLayout1.setVisibility(View.GONE);
                seleccionarSintoma(false, addedSymptomText1.getText().toString());
                updateSelectedCount(false);
                // The history is removed from by the slot's text, and ArrayList.remove(Object)
                // takes out only the first equal entry.
                app.getHistory().remove(addedSymptomText1.getText().toString());
                newSymptomInput.setText("");
                newSymptomInput.setHint(context.getString(R.string.popup_text_adicionar_sintoma));

                newSymptomInput.clearFocus();
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
            }
        });

        ImageView cancelAddButton2 = (ImageView) popUp.findViewById(R.id.imageView_clear_sintoma_agregado2);
        // Same steps as the first cancel icon, applied to the second slot and its text.
        cancelAddButton2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addedSymptomLayout2.setVisibility(View.GONE);
                seleccionarSintoma(false, addedSymptomText2.getText().toString());
                updateSelectedCount(false);
                app.getHistory().remove(addedSymptomText2.getText().toString());

                newSymptomInput.setText("");
                newSymptomInput.setHint(context.getString(R.string.popup_text_adicionar_sintoma));

                newSymptomInput.clearFocus();
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
            }
        });

        ImageView cancelAddButton3 = (ImageView) popUp.findViewById(R.id.imageView_clear_sintoma_agregado3);
        // Same steps again, applied to the third slot and its text.
        cancelAddButton3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addedSymptomLayout3.setVisibility(View.GONE);
                seleccionarSintoma(false, addedSymptomText3.getText().toString());
                updateSelectedCount(false);
                app.getHistory().remove(addedSymptomText3.getText().toString());

                newSymptomInput.setText("");
                newSymptomInput.setHint(context.getString(R.string.popup_text_adicionar_sintoma));
                newSymptomInput.clearFocus();
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
            }
        });

        /*
         * On click capture the data of add symptom edit text and validate before
         * of add to the view on the row and to the arraylist
         * Comprobar si edit text solo contiene espacios
         */

        editIcon = (ImageView) popUp.findViewById(R.id.iv_lapiz_otros_sintomas);
        // The pencil icon repeats the Enter-key path as a tap, with the same whitespace test and
        // the same acceptance rules.
        editIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!newSymptomInput.getText().toString().replace(" ", "").isEmpty()) {
                    if (seleccionarSintoma(true, newSymptomInput.getText().toString())) {
                        app.history.add(newSymptomInput.getText().toString());
                        addedSymptoms.add(newSymptomInput.getText().toString());
                        showAddedSymptoms();
                        updateSelectedCount(true);
                        newSymptomInput.setText("");
                        newSymptomInput.setHint(R.string.adicionar_sintoma);
                        newSymptomInput.clearFocus();

                        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    } else {
                        newSymptomInput.setText("");
                        newSymptomInput.setHint(context.getString(R.string.popup_text_agregar_nuevo_sintoma));
                        newSymptomInput.clearFocus();
                        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    }
                }
            }
        });
        // Runs last, after every slot view has been looked up, because it writes into those views.
        restoreSelectedSymptoms();
    }

    /**
     * Display the symptoms that have history
     */
    @SuppressLint("SetTextI18n")
    private void showAddedSymptoms() {
        // Redraws the slots from the start of the history: indexes 0, 1 and 2 fill slots one to
        // three, and later indexes fall to default with no slot. With history [a, b, c, d], the
        // slots show a, b and c, and d is not displayed. Slots are only made visible here, never
        // hidden.
        for (int i = 0; i < app.getHistory().size(); i++) {

            switch (i) {
                case 0:
                    addedSymptomLayout1.setVisibility(View.VISIBLE);
                    addedSymptomText1.setText((CharSequence) app.getHistory().get(i));
                    break;
                case 1:
                    addedSymptomLayout2.setVisibility(View.VISIBLE);
                    addedSymptomText2.setText((CharSequence) app.getHistory().get(i));
                    break;
                case 2:
                    addedSymptomLayout3.setVisibility(View.VISIBLE);
                    addedSymptomText3.setText((CharSequence) app.getHistory().get(i));
                    break;
                default:
                    break;
            }
        }
    }

    /*
     * Allow the history to be called and be set for all symptoms.
     */
    private void restoreSelectedSymptoms() {
        // Compares each history entry with the text of the inherited text views. An entry equal to
        // textView1, textView2 or textView3 reveals the slot of the same number with that entry,
        // and an entry that matches none of them is skipped.
        for (String history : (ArrayList<String>) app.getHistory()) {
            if (history.equals(textView1.getText().toString())) {
                addedSymptomLayout1.setVisibility(View.VISIBLE);
                addedSymptomText1.setText(history);
            } else if (history.equals(textView2.getText().toString())) {
                addedSymptomLayout2.setVisibility(View.VISIBLE);
                addedSymptomText2.setText(history);
            } else if (history.equals(textView3.getText().toString())) {
                addedSymptomLayout3.setVisibility(View.VISIBLE);
                addedSymptomText3.setText(history);
            } else if (history.equals(textView4.getText().toString())) {
                addedSymptomLayout1.setVisibility(View.VISIBLE);
                addedSymptomText1.setText(history);
            }
        }
    }

    /**
     * Update the value of selected items
     */
    private void updateSelectedCount(boolean isChecked) {
        // A check adds one. An uncheck subtracts one but stops at zero, so an uncheck at 0 leaves
        // the count at 0 rather than making it negative.
        if (!isChecked) {
            if (selectedCount > 0) {
                selectedCount--;
            }
        } else {
            selectedCount++;
        }
    }

    private boolean isSymptomPreselected(SintomasHolder holder, String symptomName) {
        // Treats a symptom as preselected when its name equals one of the inherited textView1 to
        // textView4 and the matching layout is visible. The first match checks the holder's box
        // and returns true.
        if (textView1.getText().toString().equals(symptomName) && layout1.getVisibility() == View.VISIBLE) {
            holder.sintomaSelected.setChecked(true);
            return true;
        } else if (textView2.getText().toString().equals(symptomName) && layout2.getVisibility() == View.VISIBLE) {
            holder.sintomaSelected.setChecked(true);
            return true;
        } else if (textView3.getText().toString().equals(symptomName) && layout3.getVisibility() == View.VISIBLE) {
            holder.sintomaSelected.setChecked(true);
            return true;
        } else if (textView4.getText().toString().equals(symptomName) && layout4.getVisibility() == View.VISIBLE) {
            holder.sintomaSelected.setChecked(true);
            return true;
        }

        return false;
    }

    @Override
    public int getItemCount() {
        // The row count follows the list passed to the constructor.
        return sintomas.size();
    }

    @Override
    public SintomasHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates without attaching to parent, because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.fragment_sintomas_holder_principales, parent, false);
        return new SintomasHolder(view);
    }

    @Override
    public void onBindViewHolder(final SintomasHolder holder, int position) {
        holder.nombre_sintoma.setText(((Sintomas) sintomas.get(position)).name);
        // The listener runs after the box has toggled, so isChecked gives the state the tap
        // produced.
        holder.sintomaSelected.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A rejected change is forced back to unchecked. An accepted check is remembered
                // in selectedSymptoms so the close button can undo it.
                if (!seleccionarSintoma(holder.sintomaSelected.isChecked(),
                        holder.nombre_sintoma.getText().toString())) {
                    holder.sintomaSelected.setChecked(false);
                } else {
                    if (holder.sintomaSelected.isChecked()) {
                        selectedSymptoms.add(holder.nombre_sintoma.getText().toString());
                    }
                }
                // Runs after any forced uncheck, so a rejected tap counts as an uncheck.
                updateSelectedCount(holder.sintomaSelected.isChecked());

                // The hint shows whether anything is selected: above zero it is adicionar_sintoma,
                // and at zero it is the add-new-symptom prompt.
                if (selectedCount > 0) {
                    newSymptomInput.setHint(R.string.adicionar_sintoma);
                } else {
                    newSymptomInput.setHint(context.getString(R.string.popup_text_agregar_nuevo_sintoma));
                }
            }
        });

        // Rows are recycled, so a row that is not preselected is unchecked explicitly to clear
        // state left from an earlier binding. A preselected row also adds one to the count.
        if (!isSymptomPreselected(holder, ((Sintomas) sintomas.get(position)).name)) {
            holder.sintomaSelected.setChecked(false);
        } else {
            updateSelectedCount(holder.sintomaSelected.isChecked());
        }
    }
}
