/*
 * Binds a filtered view of a symptom list: only entries with a nonzero order below 50 are shown.
 * getItemCount, onBindViewHolder and rawIndex all apply that same test to translate between
 * adapter positions and list indexes. One row at a time is marked through selectedPosition. Each
 * checkbox click passes the choice to the inherited seleccionarSintoma, then notifies the
 * ListenerSintomas.
 */
package com.prirevio.universalassistance.adapter.sintomasSecundarios;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.prirevio.ubika.platform.implementation.MainApplicationUbika;
import com.prirevio.universalassistance.Listener.ListenerSintomas;
import com.prirevio.universalassistance.R;
import com.prirevio.universalassistance.UniversalAssistanceApplicaton;
import com.prirevio.universalassistance.controller.SintomasSecundariosController;
import com.prirevio.universalassistance.sintomas.Sintomas;
import com.prirevio.universalassistance.urgency.SintomasHolder;

import java.util.List;

public class SintomasTerciariosAdapter extends SintomasSecundariosController {
    public List sintomas;
    private View view;
    private Context context3;
    public Sintomas selectedSintoma;
    private int currentPosition;
    public String category;
    private ListenerSintomas listener;
    public UniversalAssistanceApplicaton app;

    /**
     * -1 means no row is selected; otherwise it holds the adapter position, not an index in the
     * raw list.
     */
    public int selectedPosition = -1;


    public SintomasTerciariosAdapter(List<Sintomas> sintomas,View view, Context context3,ListenerSintomas listener,String category) {
        this.sintomas = sintomas;
        this.view  = view;
        this.context3 =context3;
        this.listener = listener;
        this.category = category;
        // Called after this class's fields are assigned, passing the same view and context to the
        // parent's initResources.
        super.initResources (view,context3);
        // The application context is cast to this app's Application subclass.
        app = ((UniversalAssistanceApplicaton) MainApplicationUbika.getAppContext());
    }

    @Override
    public SintomasHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_sintomas_holder, parent, false);
        SintomasHolder viewHolder = new SintomasHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final SintomasHolder holder, int position) {
        currentPosition = position;
        // The adapter position counts only the filtered items, so it is mapped to the matching
        // index in the raw list before binding.
        int index = rawIndex(position);
        // Repeats the filter test on the mapped entry, so nothing is bound when the entry fails
        // it.
        if (((Sintomas) sintomas.get(index)).order != 0 && ((Sintomas) sintomas.get(index)).order < 50) {
            // Both states are set on every bind because holders are reused; otherwise a recycled
            // checkbox could keep an old tick.
            if (selectedPosition == position) {
                holder.sintomaSelected.setChecked(true);
            } else {
                holder.sintomaSelected.setChecked(false);
            }
            holder.nombre_sintoma.setText(((Sintomas) sintomas.get(index)).name);
            holder.sintomaSelected.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the holder's position at click time rather than the captured bind
                    // position, which may be stale after the list changes.
                    selectedPosition = holder.getAdapterPosition();
                    // A false result from seleccionarSintoma unticks the box again; the listener
                    // is notified either way.
                    if(!seleccionarSintoma(holder.sintomaSelected.isChecked(), holder.nombre_sintoma.getText().toString(),category,sintomas,selectedSintoma)) {
                        holder.sintomaSelected.setChecked(false);
                    }
                    listener.onSintomasChanged();
                }
            });
        }
    }
    /**
     * Walks the raw list counting only visible entries. For orders [0, 10, 60, 20], position 0
     * maps to index 1 and position 1 maps to index 3.
     */
    private int rawIndex(int position) {
        int count = -1;
        for (int i = 0; i < sintomas.size(); i++) {
            if (((Sintomas) sintomas.get(i)).order != 0 && ((Sintomas) sintomas.get(i)).order < 50) {
                count++;
                if (count == position) return i;
            }
        }
        // When position is past the last visible entry, it is returned unchanged as the raw index.
        return position;
    }

    @Override
    public int getItemCount(){
        int count = 0;
        for(int i = 0; i < sintomas.size(); i++){
            // This test must stay the same as the one in rawIndex and onBindViewHolder, or the
            // count and the mapping would disagree.
            if (((Sintomas) sintomas.get(i)).order != 0 && ((Sintomas) sintomas.get(i)).order < 50)
                count++;
        }
        return count;
    }

}
