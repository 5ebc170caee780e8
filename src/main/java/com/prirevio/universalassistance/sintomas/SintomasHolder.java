/*
 * Holds the views of one symptom list row, each found by id once when the holder is created, plus
 * a selection flag.
 */
package com.prirevio.universalassistance.sintomas;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.prirevio.universalassistance.R;

public class SintomasHolder extends RecyclerView.ViewHolder {

        public ImageView imageSintomas;
        public TextView textSintomas;
        public LinearLayout layoutSintomas;
        /**
         * The flag belongs to the holder, not to a Sintomas, and starts false for each new holder.
         */
        public Boolean isSelected;

        public SintomasHolder(@NonNull View itemView) {
            super(itemView);
            this.imageSintomas = (ImageView)itemView.findViewById(R.id.image_sintomas);
            this.textSintomas = (TextView)itemView.findViewById(R.id.text_sintomas);
            this.layoutSintomas = (LinearLayout)itemView.findViewById(R.id.layout_sintomas);
            this.isSelected = false;
        }
}
