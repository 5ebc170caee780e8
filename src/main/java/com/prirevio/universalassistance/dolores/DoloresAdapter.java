/*
 * Fills a popup dialog's list with symptom rows, each with a checkbox whose clicks go to the
 * inherited seleccionarSintoma, which reports whether the symptom could be taken. Names accepted
 * while checked are remembered in selectedSymptoms. The close button undoes each of them with
 * seleccionarSintoma(false, ...) before dismissing, while the add button only dismisses and keeps
 * them. Both buttons make rootView visible again. When bound, a row starts checked if its name
 * matches one of the four inherited text slots whose layout is visible.
 */
package com.prirevio.universalassistance.dolores;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.prirevio.universalassistance.R;
import com.prirevio.universalassistance.controller.SintomasController;
import com.prirevio.universalassistance.sintomas.Sintomas;
import com.prirevio.universalassistance.urgency.SintomasHolder;

import java.util.ArrayList;
import java.util.List;

public class DoloresAdapter extends SintomasController {

    /**
     * Symptoms shown, one per row. It is held as a raw List, so each read is cast to Sintomas.
     */
    private List sintomas;
    private Dialog popupDialog;
    /**
     * Names added when a row is checked and accepted; the close button walks this list to undo
     * them.
     */
    private ArrayList selectedSymptoms = new ArrayList();
    /**
     * Tally moved up or down by updateSelectedCount after every row click; it starts at zero.
     */
    private int selectedCount;
    private Button agregarButton;
    private Context context;
    private View rootView;


    public DoloresAdapter(final Context context, List<Sintomas> sintomas, final Dialog popupDialog, final View rootView ) {
        super();
        this.context = context;
        this.sintomas = sintomas;
        this.popupDialog = popupDialog;
        this.rootView = rootView;

        this.selectedCount = 0;

        // Called before any row is bound, because markIfPreselected reads the inherited textView
        // and layout fields.
        super.initResources(rootView, context);

        // The add button is looked up in the dialog and starts enabled with its own text colour.
        this.agregarButton = (Button) popupDialog.findViewById(R.id.button_agregar_popup_dolores);
        this.agregarButton.setEnabled(true);
        this.agregarButton.setTextColor(this.context.getResources().getColor(R.color.colorText_agregar_popup_dolores));

        popupDialog.findViewById(R.id.button_close_popup_dolores).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Passing false for each name taken in this session discards the popup's choices
                // when it is closed.
                for (String item : (ArrayList<String>) selectedSymptoms){
                    seleccionarSintoma(false, item);
                }

                popupDialog.dismiss();
                // The root view is shown again whichever button closes the popup.
                rootView.setVisibility(View.VISIBLE);
            }
        });

        // Add only dismisses, so the symptoms already passed to seleccionarSintoma stay selected.
        popupDialog.findViewById(R.id.button_agregar_popup_dolores).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupDialog.dismiss();
                rootView.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Each row is inflated from the principal symptom holder layout without attaching it to the
     * parent, since the list attaches it.
     */
    @Override
    public SintomasHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_sintomas_holder_principales, parent, false);
        return new SintomasHolder(v);
    }



    @Override
    public void onBindViewHolder(final SintomasHolder holder, int position) {

        holder.nombre_sintoma.setText(((Sintomas) sintomas.get(position)).name);

        // The listener is set again on every bind and reads the holder's current name and check
        // state at click time, not the bound position.
        holder.sintomaSelected.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // A checkbox has already toggled when onClick runs, so isChecked gives the new
                // state, and the boolean says whether it could be applied.
                boolean ok = seleccionarSintoma(holder.sintomaSelected.isChecked(), holder.nombre_sintoma.getText().toString());

                if (ok){ //si pude agregar el síntoma...

                    if (holder.sintomaSelected.isChecked()){ //si se clickeo el checkbox, lo agrego a la lista de sintomas que seleccione,
                                                             // si no, al estar todo en false no hace falta borrar nada

                        selectedSymptoms.add(holder.nombre_sintoma.getText().toString());
                    }
                }
                else { //si no se pudo agregar el síntoma
                    // A refused check is turned back off so the box never shows a symptom that was
                    // not taken.
                    holder.sintomaSelected.setChecked(false);
                }

                // Runs after any revert, so it sees the box's final state.
                updateSelectedCount(holder);
            }
        });

        // Recycled holders can keep an earlier row's check, so every bind sets the box, either
        // from the preselection or to false.
        if(!markIfPreselected(holder, ((Sintomas) sintomas.get(position)).name))
            holder.sintomaSelected.setChecked(false);

    }

    /**
     * Adds one when the box ends checked and subtracts one otherwise.
     */
    private void updateSelectedCount(SintomasHolder holder) {

        if (!holder.sintomaSelected.isChecked()){
            selectedCount--;
        }else
            selectedCount++;

    }

    /**
     * Slots are tried in order 1 to 4 and the first match checks the box and returns true. A slot
     * counts only if its text equals sintoma and its layout is VISIBLE, so if textView2 matches
     * but layout2 is GONE, the search goes on to slots 3 and 4.
     */
    private boolean markIfPreselected(SintomasHolder holder, String sintoma){

        if (textView1.getText().toString().equals(sintoma) && layout1.getVisibility() == View.VISIBLE ){
            holder.sintomaSelected.setChecked(true);
            return true;
        } else if (textView2.getText().toString().equals(sintoma) && layout2.getVisibility() == View.VISIBLE ){
            holder.sintomaSelected.setChecked(true);
            return true;
        } else if (textView3.getText().toString().equals(sintoma) && layout3.getVisibility() == View.VISIBLE ){
            holder.sintomaSelected.setChecked(true);
            return true;
        } else if (textView4.getText().toString().equals(sintoma) && layout4.getVisibility() == View.VISIBLE ){
            holder.sintomaSelected.setChecked(true);
            return true;
        }
        return false;
    }

    /**
     * The list passed in is kept by reference, so its size at call time is the row count.
     */
    @Override
    public int getItemCount() {
        return sintomas.size();
    }


}
