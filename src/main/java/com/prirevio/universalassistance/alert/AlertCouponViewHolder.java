/*
 * Looks up the date, title and body text views of one inflated alert row once, so AlertAdapter can
 * set them directly on every bind.
 */
package com.prirevio.universalassistance.alert;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.prirevio.universalassistance.R;

public class AlertCouponViewHolder extends RecyclerView.ViewHolder {

    TextView dateView;
    TextView titleView;
    TextView bodyView;

    public AlertCouponViewHolder(@NonNull View itemView) {
        super(itemView);
        dateView = itemView.findViewById(R.id.tvAlertDate);
        titleView = itemView.findViewById(R.id.tvAlertTitle);
        bodyView = itemView.findViewById(R.id.tvAlertBody);
    }
}
