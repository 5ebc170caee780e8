/*
 * Backs the main menu with a mixed item list in the main_menu_item layout. Classifier items get
 * their own row content and click behavior, and every other item is left to the base adapter.
 */
package com.prirevio.ubika.platform.ui.adapters;

import android.content.Context;
import android.view.View;

import com.prirevio.ubika.model.ClasificadorValor;
import com.prirevio.ubika.platform.R;
import com.prirevio.ubika.platform.implementation.ScreenManagerUbika;

import java.util.List;

public class MainMenuAdapter extends UbikaAdapter<Object> {

    public MainMenuAdapter(Context context, List items) {
        super(context, items, R.layout.main_menu_item);
    }

    @Override
    protected void onClick(Object item) {
        // A classifier item opens the filter screen for that classifier; any other item uses the
        // base adapter's click handling.
        if(item instanceof ClasificadorValor) {
            ClasificadorValor clasificador = (ClasificadorValor)item;
            ScreenManagerUbika.getInstance().goToFilterScreen(clasificador);
        } else {
            super.onClick(item);
        }
    }

    @Override
    protected void updateView(View view, Object item) {
        // Classifier rows show the classifier's name and its big icon, loaded from the icon URL
        // through setImage.
        if(item instanceof ClasificadorValor) {
            ClasificadorValor clasificador = (ClasificadorValor)item;
            this.setText(R.id.text, clasificador.getName());
            this.setImage(R.id.image, clasificador.getUrlBigIcon());
        } else {
            super.updateView(view, item);
        }
    }

}
