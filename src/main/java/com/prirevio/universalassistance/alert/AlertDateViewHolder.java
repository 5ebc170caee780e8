/*
 * Row holder that finds and keeps only the date text view of an inflated item, once, when it is
 * created.
 */
package com.prirevio.universalassistance.alert;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.prirevio.universalassistance.R;

public class AlertDateViewHolder extends RecyclerView.ViewHolder {

    TextView dateView;

    public AlertDateViewHolder(@NonNull View itemView) {
        super(itemView);
        dateView = itemView.findViewById(R.id.tvAlertDate);
    }
}
