/*
 * Base for travel-list screens: it inflates a shared layout with a list and a delete button, and
 * subclasses supply the adapter, list setup, options menu resource and delete-button visibility
 * through abstract methods. In onCreateView the adapter is attached to the list and then given a
 * checkbox listener, so each checkbox change restyles the delete button from the list's checked
 * items. onViewCreated applies a starting style from the anyChecked flag, which only
 * checkAnyItemChecked sets. Clicks on the delete button go to onDeleteClicked, which subclasses
 * override.
 */
package com.prirevio.universalassistance.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.fragment.app.DialogFragment;

import com.prirevio.ubika.platform.analytics.AnalyticsUbika;
import com.prirevio.universalassistance.R;
import com.prirevio.universalassistance.adapter.ListaViajeAdapter;
import com.prirevio.universalassistance.dto.ListaViaje;
import com.prirevio.universalassistance.dto.ListaViajeItem;
import com.prirevio.universalassistance.ui.dialog.CustomDialogFragment;

public abstract class BaseListaViajeFragment extends BaseFragment implements CustomDialogFragment.CustomDialogListener, View.OnClickListener {
    private ListView listView;
    private Button deleteButton;
    /**
     * Read once in onViewCreated to pick the starting button style; only checkAnyItemChecked sets
     * it to true, so that call must come before the view is created for the style to reflect it.
     */
    boolean anyChecked = false;
    @Override
    public boolean hideNavigavtionDrawer() {
        return false;
    }

    /**
     * Callback the adapter uses to report a checkbox change; it passes the whole list so the
     * receiver can rescan every item.
     */
    public interface OnCheckboxStateChangedListener {
        void onCheckboxStateChanged(ListaViaje listaViaje);
    }

    /**
     * Registers on the object getListaViajeAdapter() returns, so the adapter must exist first;
     * onCreateView calls this after setAdapter.
     */
    private void bindDeleteButtonStyle(Button button) {
        getListaViajeAdapter()
                .setCheckboxStateChangedListener(listaViaje -> styleDeleteButton(button, listaViaje));
    }

    /**
     * Uses the dark filled style when at least one item is checked and the outlined style
     * otherwise; for example, items checked [false, true, false] stop the scan at the second item
     * and pick the dark style. Unlike checkAnyItemChecked, it does not check the item list for
     * null.
     */
    private void styleDeleteButton(Button button, ListaViaje listaViaje) {
        boolean every = false;
        for (ListaViajeItem item : listaViaje.listaViajeItemDTOList) {
            if(item.checked){
                every = true;
                break;
            }
        }

        if(every){
            button.setBackground( AppCompatResources.getDrawable(button.getContext(), R.drawable.round_corners_dark_blue) );
            button.setTextColor(getContext().getColor(R.color.white));
        }
        else {
            button.setBackground( AppCompatResources.getDrawable(button.getContext(), R.drawable.button_border_fecha) );
            button.setTextColor(getContext().getColor(R.color.blue5));
        }
    }

    @Override
    public void onCancelRequested(DialogFragment dialog) {
        dialog.dismiss();
    }

    public ListView getListView() {
        return listView;
    }

    public abstract ListaViajeAdapter getListaViajeAdapter();

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.lista_viaje_delete_button) {
            onDeleteClicked(v);
        }
    }

    /**
     * Empty by default; subclasses that show the delete button override it to act on the tap.
     */
    public void onDeleteClicked(View v) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_lista_viaje, container, false);
        listView = view.findViewById(R.id.lista_viaje_recyclerView);
        setupListView(listView);
        listView.setAdapter(getListaViajeAdapter());

        // When a subclass returns false, onCreateOptionsMenu is not called for this fragment.
        setHasOptionsMenu(usesOptionsMenu());

        deleteButton = view.findViewById(R.id.lista_viaje_delete_button);
        bindDeleteButtonStyle(deleteButton);
        // The value comes from the subclass, so it should be one of the View visibility constants.
        deleteButton.setVisibility(getDeleteButtonVisibility());
        deleteButton.setOnClickListener(this);

        AnalyticsUbika.getInstance().hitScreen("CUSTOM", "Travel lists");

        return view;
    }

    public abstract boolean usesOptionsMenu();
    public abstract int getDeleteButtonVisibility();

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if(deleteButton != null) {
            if(anyChecked) {
                deleteButton.setBackground(AppCompatResources.getDrawable(view.getContext(), R.drawable.round_corners_dark_blue) );
                deleteButton.setTextColor(view.getContext().getColor(R.color.white));
            } else {
                deleteButton.setBackground(AppCompatResources.getDrawable(view.getContext(), R.drawable.button_border_fecha) );
                deleteButton.setTextColor(view.getContext().getColor(R.color.blue5));
            }
        }
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        // A resource id of 0 means there is no menu, so nothing is inflated.
        if(getOptionsMenuRes() != 0) {
            inflater.inflate(getOptionsMenuRes(), menu);
        }
    }

    public abstract int getOptionsMenuRes();
    public abstract void setupListView(ListView listView);

    /**
     * Stops at the first checked item. A null item list leaves the flag as it was, and a list with
     * nothing checked does not set it back to false.
     */
    public void checkAnyItemChecked(ListaViaje listaViaje) {
        if(listaViaje.listaViajeItemDTOList!=null) {
            for (ListaViajeItem listaViajeItemDTO : listaViaje.listaViajeItemDTOList) {
                if(listaViajeItemDTO.checked) {
                    anyChecked = true;
                    return;
                }
            }}
    }
}
