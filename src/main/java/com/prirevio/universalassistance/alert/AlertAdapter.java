/*
 * Fills RecyclerView rows from a list of Alert objects with a title, a body and a locale-dependent
 * date, and reports a display engagement to EvdeNorManager on each bind. A tap on the body of an
 * alert whose action type is not MENSAJE reports an open engagement and then runs the action. URL
 * starts an ACTION_VIEW intent, and CUSTOM sends the running MainActivity to the NOVEDADES screen.
 */
package com.prirevio.universalassistance.alert;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.prirevio.core.util.Utils;
import com.prirevio.ubika.platform.implementation.ScreenManagerUbika;
import com.prirevio.universalassistance.R;
import com.prirevio.universalassistance.ui.ScreenFactory;
import com.prirevio.universalassistance.ui.activity.BaseActivity;
import com.prirevio.universalassistance.ui.activity.MainActivity;
import com.evdenor.manager.EvdeNorManager;

import java.util.List;
import java.util.Locale;

public class AlertAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List alerts;
    private Context context;
    private static int VIEW_TYPE_COUPON = 1;
    private static int VIEW_TYPE_DATE = 2;

    public AlertAdapter(Context context, List<Alert> alerts) {
        this.context = context;
        this.alerts = alerts;
    }

    @Override
    public int getItemCount() {
        return alerts.size();
    }

    @Override
    public int getItemViewType(int position) {
        Alert alert = (Alert) alerts.get(position);
        // Type 1 gives VIEW_TYPE_COUPON and anything else gives VIEW_TYPE_DATE; onCreateViewHolder
        // ignores the value and inflates the same layout for both.
        if (alert.getType() == 1) {
            return VIEW_TYPE_COUPON;
        } else {
            return VIEW_TYPE_DATE;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final Alert alert = (Alert) alerts.get(position);
        AlertCouponViewHolder viewHolder = (AlertCouponViewHolder) holder;
        // Runs on every bind, so a row that scrolls off and back is reported again.
        EvdeNorManager.getInstance(context).trackMessageCenterDisplayEngagement(alert.getAlertId());

        viewHolder.titleView.setText(alert.getTitle());

        if ("MENSAJE".equals(alert.getActionType())) {
            String body = alert.getBody();
            viewHolder.bodyView.setText( (body == null) ? "" : body);
            // Holders are recycled, so the listener must be cleared; without this a MENSAJE row
            // could keep the click action of the alert bound there before.
            viewHolder.bodyView.setOnClickListener(null);
        } else {
            viewHolder.bodyView.setText(alert.getBody());
            viewHolder.bodyView.setOnClickListener(view -> onAlertClick(alert, view));
        }

        // An English locale puts the month first and other locales put the day first, both with a
        // 12-hour clock and AM/PM marker; the alert must have a date, because getTime is called on
        // it.
        boolean isIngles = Locale.getDefault().getLanguage().equals(Locale.ENGLISH.getLanguage());
        String patron = isIngles ? "MM/dd/yyyy hh:mm aa" : "dd/MM/yyyy hh:mm aa";
        String fecha = Utils.formatDate(alert.getDate().getTime(), patron);

        viewHolder.dateView.setText(fecha);
    }

    private void onAlertClick(Alert alert, View view) {
        EvdeNorManager.getInstance(context).trackMessageCenterOpenEngagement(alert.getAlertId());
        handleAlertAction(alert);
    }

    private void handleAlertAction(Alert alert) {
        // Action types other than URL and CUSTOM do nothing.
        switch (alert.getActionType()) {
            case "URL":
                Intent intent = new Intent(Intent.ACTION_VIEW);
                String urlS = alert.getUrl();

                if (!urlS.startsWith("http") && !urlS.startsWith("https")) {
                    urlS = "http://" + urlS;
                }

                intent.setData(Uri.parse(urlS));
                // context may not be an Activity, and starting an activity from a non-Activity
                // context requires a new task.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                break;
            case "CUSTOM":
                Activity activity = ScreenManagerUbika.getInstance().getRunningActivity();
                // If the foreground activity is not MainActivity, the tap does nothing.
                if(!(activity instanceof MainActivity))
                    return;
                BaseActivity activityBase = (MainActivity) activity;

                Bundle data = new Bundle();
                data.putInt("IdNovedad",alert.getNoticeId());

                activityBase.navigateToScreen(ScreenFactory.SCREEN.NOVEDADES, data);

                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View alertCouponItem = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_alert_coupon, parent, false);
        return new AlertCouponViewHolder(alertCouponItem);
    }
}
