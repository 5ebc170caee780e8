/*
 * Pairs each list mode with the row layout it inflates and the screen it belongs to. Adapters
 * inflate getLayout for each row and compare getScreen to decide where a click navigates.
 */
package com.prirevio.universalassistance.adapter;

import com.prirevio.universalassistance.R;
import com.prirevio.universalassistance.ui.ScreenFactory;

public enum LayoutAdapter {
    LISTA_GASTOS(R.layout.administrador_gastos_row,
            ScreenFactory.SCREEN.ADMINISTRADOR_GASTOS),
    GASTOS(R.layout.administrador_gastos_item_row,
            ScreenFactory.SCREEN.ADMINISTRADOR_GASTOS_ITEM),
    LISTA_VIAJE(R.layout.lista_viaje_rows,
            ScreenFactory.SCREEN.LISTA_VIAJE),
    /**
     * Uses the same row layout as LISTA_VIAJE and differs only in its screen.
     */
    EDITAR_LISTA_VIAJE(R.layout.lista_viaje_rows,
            ScreenFactory.SCREEN.EDITAR_LISTA_VIAJE);

    private int layoutRes;
    private ScreenFactory.SCREEN screen;

    LayoutAdapter(int layout, ScreenFactory.SCREEN screen) {
        this.layoutRes = layout;
        this.screen = screen;
    }

    public int getLayout() {
        return layoutRes;
    }

    public ScreenFactory.SCREEN getScreen() {
        return screen;
    }
}
