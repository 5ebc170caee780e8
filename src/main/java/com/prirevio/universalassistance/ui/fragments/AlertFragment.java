/*
 * Shows the app's message-center alerts, switching between a list, an empty screen and a
 * "notifications disabled" screen. onCreateView builds the alert list and its adapter, then
 * onViewCreated calls fetchMessages, which asks EvdeNorManager for messages and passes this
 * fragment as the listener. onMessagesReceived turns each message into an Alert, appends it to the
 * shared list and refreshes the adapter. onResume picks the screen from the system notification
 * setting, and onStart/onStop report the view's visibility to the manager.
 */
package com.prirevio.universalassistance.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.NotificationManagerCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prirevio.ubika.platform.configuration.Preferences;
import com.prirevio.universalassistance.R;
import com.prirevio.universalassistance.alert.Alert;
import com.prirevio.universalassistance.alert.AlertAdapter;
import com.prirevio.universalassistance.util.Utils;
import com.evdenor.manager.PIOMCMessage;
import com.evdenor.manager.PIOMCMessageError;
import com.evdenor.manager.PIOMCMessageListener;
import com.evdenor.manager.EvdeNorManager;
import com.evdenor.manager.exception.PIOMCMessageException;
import com.vonage.webrtc.ContextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Implementing PIOMCMessageListener lets fetchMessages pass the fragment itself as the callback,
 * so fetch results arrive in onMessagesReceived or onMessageError.
 */
public class AlertFragment extends BaseFragment implements PIOMCMessageListener {

    TextView bodyTextView;
    TextView titleTextView;
    ImageView iconImageView;
    TextView enableNotificationsButton;
    RecyclerView recyclerView;
    AlertAdapter alertAdapter;
    /**
     * Raw list created in onCreateView and handed to alertAdapter; onMessagesReceived appends to
     * this same object and then notifies the adapter.
     */
    List alerts;
    View alertContainerView;
    String categoryId;

    /**
     * A null or empty list falls back to the empty screen; otherwise the list is shown and the
     * message container is hidden.
     */
    private void showAlertList() {
        if (alerts != null && !alerts.isEmpty()) {
            this.recyclerView.setVisibility(View.VISIBLE);
            this.alertContainerView.setVisibility(View.GONE);
        } else {
            showEmptyState();
        }
    }

    private void openNotificationSettings(View view) {

        Utils.openNotificationSettings(requireContext());

    }

    public static AlertFragment newInstance() {
        return new AlertFragment();
    }

    @Override
    public int title() {
        return R.string.title_actionbar_alertas;
    }

    @Override
    public boolean hideNavigavtionDrawer() {
        return true;
    }

    /**
     * Unlike the disabled screen, this hides the enable button, since notifications are already on
     * and there is only nothing to show.
     */
    private void showEmptyState() {
        this.recyclerView.setVisibility(View.GONE);
        this.titleTextView.setText(getString(R.string.alerts_empty_screen_title));
        this.bodyTextView.setText(getString(R.string.alerts_empty_screen_body));
        this.iconImageView.setImageResource(R.drawable.iv_notifications_empty);
        this.enableNotificationsButton.setVisibility(View.GONE);
        this.alertContainerView.setVisibility(View.VISIBLE);
    }

    private void showDisabledState() {
        this.recyclerView.setVisibility(View.GONE);
        this.titleTextView.setText(getString(R.string.alerts_disabled_screen_title));
        this.bodyTextView.setText(getString(R.string.alerts_disabled_screen_body));
        this.iconImageView.setImageResource(R.drawable.iv_notifications_not_enabled);
        this.alertContainerView.setVisibility(View.VISIBLE);
        this.enableNotificationsButton.setVisibility(View.VISIBLE);
    }

    /**
     * Called from onResume, so coming back from the settings screen re-checks the permission and
     * can move from the disabled screen to the list.
     */
    private void showNotificationState(boolean areNotificationsEnabled) {

        if (!areNotificationsEnabled) {
            showDisabledState();
        } else {
            showAlertList();
        }
    }

    @Override
    public void onMessagesReceived(String s, List list) {

        PIOMCMessage alertMessage;
        String type;
        // Elements are cast to PIOMCMessage, so any other element type would throw
        // ClassCastException here.
        for (Object message : list) {
            alertMessage = (PIOMCMessage) message;
            // A message with no deep link becomes a plain "MENSAJE" alert; any non-null one marks
            // it "URL" and is passed on as the alert's link.
            type = alertMessage.getDeeplinkUrl() == null ? "MENSAJE" : "URL";
            Alert alert = new Alert(alertMessage.getId(), alertMessage.getSubject(), 2, type, alertMessage.getDeeplinkUrl(), alertMessage.getMessage(), alertMessage.getSentTimestamp());
            alerts.add(alert);
        }

        // After all messages are appended, the batch is sorted before notifyDataSetChanged, so the
        // redraw shows the final order in one pass.
        setAlertState(false);
        Preferences preferences = new Preferences(requireContext());
        // Resets the "notification" preference to false, the same as onCreateView does when the
        // screen is built.
        preferences.set("notification", false);
        Utils.sortAlertsByDate(alerts);
        alertAdapter.notifyDataSetChanged();
        mProgressDialog.hide();

        // A reply with no messages, added to an empty list, leaves alerts empty and switches to
        // the empty screen.
        if (alerts.isEmpty()) {
            showEmptyState();
        }
    }

    /**
     * A failed fetch hides the progress dialog shown in fetchMessages and shows an error.
     */
    @Override
    public void onMessageError(String s, PIOMCMessageError piomcMessageError) {
        mProgressDialog.hide();
        showMessageError(getString(R.string.msg_error));
    }

    public void fetchMessages() {
        // Shown before the request and hidden in onMessagesReceived or onMessageError.
        mProgressDialog.show();
        categoryId = "23";
        try {
            // The null first argument and this listener are passed straight to the manager; the
            // reply comes back through the listener methods.
            EvdeNorManager.getInstance(requireActivity()).fetchMessagesForMessageCenter(null, this);
        } catch (PIOMCMessageException piomcMessageException) {
            piomcMessageException.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        final View view = inflater.inflate(R.layout.fragment_alert, container, false);

        this.recyclerView = view.findViewById(R.id.rvAlerts);
        this.bodyTextView = view.findViewById(R.id.tvAlertsScreenBody);
        this.titleTextView = view.findViewById(R.id.tvAlertsScreenTitle);
        this.iconImageView = view.findViewById(R.id.ivAlertScreen);
        this.enableNotificationsButton = view.findViewById(R.id.btnEnableNotifications);
        this.alertContainerView = view.findViewById(R.id.clNotificationsAlert);

        this.enableNotificationsButton.setOnClickListener(v -> openNotificationSettings(v));

        this.recyclerView.setHasFixedSize(true);
        LinearLayoutManager llm = new LinearLayoutManager(getActivity());
        this.recyclerView.setLayoutManager(llm);
        // The list and adapter must exist before onViewCreated starts the fetch, because
        // onMessagesReceived adds to alerts and notifies alertAdapter.
        alerts = new ArrayList();
        alertAdapter = new AlertAdapter(getActivity(), alerts);
        this.recyclerView.setAdapter(alertAdapter);

        Preferences preferences = new Preferences(requireContext());
        preferences.set("notification", false);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reads the app-level system setting on every resume rather than caching it, so changes
        // made outside the app are picked up.
        NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(requireContext());
        boolean areNotificationEnabled = notificationManagerCompat.areNotificationsEnabled();
        this.showNotificationState(areNotificationEnabled);
    }

    @Override
    public void onStart() {
        super.onStart();
        try {
            // Paired with onMessageCenterViewFinished() in onStop so the two calls bracket the time
            // the fragment is visible; failures in either are ignored.
            EvdeNorManager.getInstance(ContextUtils.getApplicationContext()).onMessageCenterViewVisible();
        } catch (PIOMCMessageException piomcMessageException) {
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        try {
            // Closes the visibility window opened in onStart; a PIOMCMessageException is swallowed
            // so stopping the fragment is not interrupted.
            EvdeNorManager.getInstance(ContextUtils.getApplicationContext()).onMessageCenterViewFinished();
        } catch (PIOMCMessageException piomcMessageException) {
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView, so the views, list and adapter used by the callbacks are
        // already assigned.
        this.fetchMessages();
    }
}
