/*
 * A RecyclerView row holder for one symptom: it looks up the name text, the selection checkbox,
 * and an expandable section with a nested RecyclerView for tertiary entries plus its open icon.
 * The lookups happen once in the constructor, so the adapter can bind rows without searching the
 * view tree again.
 */
package com.prirevio.universalassistance.urgency;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.prirevio.universalassistance.R;

import java.util.ArrayList;

public class SintomasHolder extends RecyclerView.ViewHolder{
    public TextView nombre_sintoma;
    public CheckBox sintomaSelected;
    public RecyclerView recyclerViewSintomasTerciarios;
    /**
     * Not set here; it stays null until code using this holder assigns it.
     */
    public ArrayList<String> selectedTerciarios;
    public ConstraintLayout layout_sintomas_terciarios;
    public ImageView open_sintomas_terciarios;

    public SintomasHolder(@NonNull View itemView) {
        super(itemView);
        nombre_sintoma = (TextView)itemView.findViewById(R.id.textView_sintomas_holder);
        sintomaSelected = (CheckBox) itemView.findViewById(R.id.checkBox_sintomas_holder);
        recyclerViewSintomasTerciarios = (RecyclerView) itemView.findViewById(R.id.recyclerView_sintomas_terciarios);
        layout_sintomas_terciarios = (ConstraintLayout) itemView.findViewById(R.id.constraint_sintomas_terciarios);
        open_sintomas_terciarios = (ImageView) itemView.findViewById(R.id.imageView_open_sintomas_terciarios);

    }
}
