/*
 * Renders promotion places as list rows with name, description, thumbnail, address, distance and
 * the count of other branches. Each optional part is shown or hidden depending on the data, and
 * rows get alternating backgrounds when the resource flag enables it.
 */
package com.prirevio.ubika.platform.ui.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.prirevio.ubika.platform.R;
import com.prirevio.ubika.platform.catalogo.common.Functions;
import com.prirevio.ubika.platform.parcelables.PromocionParcelable;

import java.util.List;

public class PlaceListAdapter extends UbikaAdapter<PromocionParcelable> {

    public PlaceListAdapter(Context context, List<PromocionParcelable> items) {
        super(context, items);
    }

    @Override
    protected int getLayout(PromocionParcelable item, ViewGroup vg) {
        return R.layout.place_list_item;
    }

    @Override
    protected void updateView(View itemView, PromocionParcelable item) {
        hideView(R.id.description_html);
        setText(R.id.name, item.getName().trim());
        setText(R.id.description, item.getDescription());

        // A missing thumbnail URL falls back to the local placeholder image.
        if (item.getThumbnailBig() != null)
            setImage(R.id.thumbnail, item.getThumbnailBig());
        else
            setImage(R.id.thumbnail, R.drawable.placeholder_thumb);

        if(item.getSucursal().getDireccion() != null) {
            setText(R.id.address, item.getSucursal().getDireccion().toString().trim());
            showView(R.id.address);
        } else {
            hideView(R.id.address);
        }

        if(item.getDistance() > 0.0) {
            setText(R.id.distance, Functions.distanceToString(item.getDistance()));
            showView(R.id.distance);
        } else {
            hideView(R.id.distance);
        }

        // Mostrar la cantidad de sucursales
        int cantidad = item.getCantidad() - 1;
        // The count leaves out the branch shown in the row: a cantidad of 3 yields 2 and the
        // plural string, while 1 or less hides the line.
        if (cantidad > 0) {
            setText(
                    R.id.sucursales,
                    getContext().getResources().getQuantityString(R.plurals.place_list_sucursales, cantidad, cantidad)
            );
            showView(R.id.sucursales);
        } else {
            hideView(R.id.sucursales);
        }


        if (context.getResources().getBoolean(R.bool.place_list_alternate_background)) {
            // getPosition finds the item by equality; even indices get list_selector and odd ones
            // list_even_selector.
            if (getPosition(item) % 2 == 0)
                itemView.setBackgroundResource(R.drawable.list_selector);
            else
                itemView.setBackgroundResource(R.drawable.list_even_selector);
        }
    }

    @Override
    public View getView (int position, View convertView, ViewGroup parent) {
        View root = super.getView(position, convertView, parent);
        // The base getView sets a click listener, which makes the row clickable; turning that off
        // afterwards stops the row from taking touches itself, so this must follow the super call.
        root.setClickable(false);
        return root;
    }
}
