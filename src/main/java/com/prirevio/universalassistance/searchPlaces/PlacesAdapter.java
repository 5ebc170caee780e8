/*
 * Shows Places autocomplete predictions in a RecyclerView, one row per prediction, with its
 * primary text as the address and its secondary text as the city. Tapping a row hands those two
 * strings to the OnPlaceSelectedListener and then calls the SearchBarListener's onSearchRequested,
 * in that order. The constructor keeps the same list reference it was given, so the row count
 * follows that list.
 */
package com.prirevio.universalassistance.searchPlaces;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.prirevio.universalassistance.Listener.SearchBarListener;
import com.prirevio.universalassistance.R;

import java.util.List;

public class PlacesAdapter extends RecyclerView.Adapter<PlacesHolder> {
    public interface OnPlaceSelectedListener {
        void onPlaceSelected(String address, String city);
    }

    /**
     * Raw type, so every read casts an element to AutocompletePrediction.
     */
    private List places;
    private Context context;
    private View hostView;
    private SearchBarListener searchBarListener;
    private OnPlaceSelectedListener placeSelectedListener;

    public PlacesAdapter(Context context, List<AutocompletePrediction> places, View hostView, SearchBarListener searchBarListener, OnPlaceSelectedListener placeSelectedListener) {
        this.context = context;
        this.places = places;
        this.hostView = hostView;
        this.searchBarListener = searchBarListener;
        this.placeSelectedListener = placeSelectedListener;
    }

    private void onItemClicked(int position, View view) {
        // Passing null as the style gives the text without styling spans, and String.valueOf turns
        // the CharSequence into a String.
        String address = String.valueOf(((AutocompletePrediction) places.get(position)).getPrimaryText(null));
        String city = String.valueOf(((AutocompletePrediction) places.get(position)).getSecondaryText(null));

        // Seteamos direccion de busqueda
        placeSelectedListener.onPlaceSelected(address, city);

        // Cerramos buscador
        searchBarListener.onSearchRequested();
    }

    @Override
    public void onBindViewHolder(PlacesHolder holder, int position) {
        // Seteamos datos a mostrar
        holder.addressText.setText(((AutocompletePrediction) places.get(position)).getPrimaryText(null));
        holder.cityText.setText(((AutocompletePrediction) places.get(position)).getSecondaryText(null));

        // Seteamos click listener
        holder.predictedRow.setOnClickListener(view -> onItemClicked(position, view));
    }

    @Override
    public PlacesHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With attachToRoot false the RecyclerView adds the row itself, while the parent still
        // supplies its layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_placesearch, parent, false);
        return new PlacesHolder(view);
    }

    @Override
    public int getItemCount() {
        // An empty list shows no rows.
        return places.size();
    }
}
