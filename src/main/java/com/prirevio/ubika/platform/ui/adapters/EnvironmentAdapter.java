/*
 * Lists environments with the stock ArrayAdapter behavior, showing each item's toString in the
 * given row layout.
 */
package com.prirevio.ubika.platform.ui.adapters;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.prirevio.ubika.model.EnvironmentUbika;

import java.util.List;

public class EnvironmentAdapter extends ArrayAdapter<EnvironmentUbika> {

    public EnvironmentAdapter(Context context, int resource, List<EnvironmentUbika> items) {
        super(context, resource, items);
    }
}
