/*
 * Caches the views of one view_placesearch row. They are looked up by id once in the constructor,
 * so binding does not search the tree again. PlacesAdapter sets the address and city text and the
 * click listener on predictedRow.
 */
package com.prirevio.universalassistance.searchPlaces;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.prirevio.universalassistance.R;

public class PlacesHolder extends RecyclerView.ViewHolder {
    public ConstraintLayout predictedRow;
    public TextView addressText;
    public TextView cityText;

    public PlacesHolder(@NonNull View itemView) {
        super(itemView);
        this.addressText = itemView.findViewById(R.id.tv_address_places);
        this.cityText = itemView.findViewById(R.id.tv_city_places);
        this.predictedRow = itemView.findViewById(R.id.predictedRow);
    }
}
