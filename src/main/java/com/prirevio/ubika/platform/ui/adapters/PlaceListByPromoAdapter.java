/*
 * Renders the places for one promotion with a leaner row layout. Only the address, the distance
 * and the alternating background are filled, using the parent's helpers, while the parent's
 * updateView is replaced entirely.
 */
package com.prirevio.ubika.platform.ui.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.prirevio.ubika.platform.R;
import com.prirevio.ubika.platform.catalogo.common.Functions;
import com.prirevio.ubika.platform.parcelables.PromocionParcelable;

import java.util.List;

public class PlaceListByPromoAdapter extends PlaceListAdapter {

    public PlaceListByPromoAdapter(Context context, List<PromocionParcelable> items) {
        super(context, items);
    }

    @Override
    protected int getLayout(PromocionParcelable item, ViewGroup vg) {
        return R.layout.place_list_by_promo_item;
    }

    @Override
    protected void updateView(View itemView, PromocionParcelable item) {
        // With no address, the view is left as the layout defines it, since there is no else
        // branch here.
        if(item.getSucursal().getDireccion() != null) {
            setText(R.id.address, item.getSucursal().getDireccion().toString().trim());
            showView(R.id.address);
        }

        // Distance is shown only when positive; zero or negative hides it.
        if(item.getDistance() > 0.0) {
            setText(R.id.distance, Functions.distanceToString(item.getDistance()));
            showView(R.id.distance);
        } else {
            hideView(R.id.distance);
        }

        if (context.getResources().getBoolean(R.bool.place_list_alternate_background)) {
            if (getPosition(item) % 2 == 0)
                itemView.setBackgroundResource(R.drawable.list_selector);
            else
                itemView.setBackgroundResource(R.drawable.list_even_selector);
        }
    }

}
