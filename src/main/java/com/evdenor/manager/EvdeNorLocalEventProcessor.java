/*
 * Stores an action, then shows it when its event fires. buildEventAction screens an incoming
 * action and processEventAction writes it as an EventAction row. The singleton, registered as a
 * PIOEventManager listener when it is first created, looks up rows on each tracked event and shows
 * the first row's HTML in a dialog over the foreground activity. purgeExpiredEvents removes rows
 * past their expiry in SQL. Stored timestamps are strings read through parse, and an unreadable
 * one counts as absent.
 */
package com.evdenor.manager;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.evdenor.manager.iam.EvdeNorEventAction;
import com.evdenor.manager.iam.EvdeNorMessageViewType;

import java.util.Date;
import java.util.List;

/**
 * Keeps in-app message actions (from the in-app fetch or from a push) in SQLite until their event
 * is tracked, then shows the message's HTML over the screen in front, once.
 */
final class EvdeNorLocalEventProcessor implements PIOEventManager.PIOEventListener {
    /**
     * Shared by the start and expiry strings; a value in any other form counts as missing.
     */
    private static final String DATE_PATTERN = "yyyy-MM-dd'T'HH:mm:ssZZZZZ";
    private static EvdeNorLocalEventProcessor instance;
    private final Context context;

    private EvdeNorLocalEventProcessor(Context context) {
        // Only the application context is kept, so the singleton holds no activity. The listener
        // is registered once, by whichever getInstance call creates the instance.
        this.context = context.getApplicationContext();
        PIOEventManager.INSTANCE.registerEventListener(this);
    }

    /**
     * synchronized gives concurrent first callers one shared instance. Context arguments on later
     * calls are ignored.
     */
    static synchronized EvdeNorLocalEventProcessor getInstance(Context context) {
        if (instance == null) {
            instance = new EvdeNorLocalEventProcessor(context);
        }
        return instance;
    }

    void purgeExpiredEvents() {
        // Rows with a null or empty expiry are kept. Other rows are deleted once SQLite's
        // datetime('now'), which is in UTC, is later than datetime(expiry_ts).
        PIODBStore.getInstance(context).execSQL("EventAction",
                "DELETE FROM EventAction WHERE expiry_ts IS NOT NULL AND expiry_ts != '' AND datetime('now') > datetime(expiry_ts)");
    }

    // The time, or null when there is none or it does not read as one.
    private static Date parse(String timestamp) {
        try {
            // An empty or null string gives null without calling the parser, and any parser
            // exception also gives null.
            return TextUtils.isEmpty(timestamp) ? null : PIOCommonUtils.parseDate(timestamp, DATE_PATTERN);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The action as it will be kept, or null when it names no event or URI, or has expired.
     */
    EvdeNorEventAction buildEventAction(EvdeNorEventAction action) {
        // Both the event type and the action URI must be non-empty for the action to be kept.
        if (action == null || TextUtils.isEmpty(action.getEventType()) || TextUtils.isEmpty(action.getActionUri())) {
            return null;
        }
        // A missing or unreadable expiry counts as no expiry, so the action is kept. An expiry one
        // minute ago drops it. When kept, the same object is returned, not a copy.
        Date expiry = parse(action.getExpiryTimestamp());
        return expiry != null && expiry.before(new Date()) ? null : action;
    }

    void processEventAction(EvdeNorEventAction action) {
        // Writes the four fields as they are and screens nothing, so the action must be non-null.
        ContentValues values = new ContentValues();
        values.put("event_type", action.getEventType());
        values.put("action_uri", action.getActionUri());
        values.put("start_ts", action.getStartTimestamp());
        values.put("expiry_ts", action.getExpiryTimestamp());
        PIODBStore.getInstance(context).insert("EventAction", values);
    }

    /**
     * Shows the kept message of the event when it has started and a screen is in front; otherwise
     * it waits for the event's next time.
     */
    @Override
    public void onEventTriggered(PIOEvent event) {
        // Every tracked event queries the table by its type, even when no screen is in front.
        List<ContentValues> rows = PIODBStore.getInstance(context).rawQuery("SELECT * FROM EventAction WHERE event_type = ?", event.getEventType());
        Activity activity = PIOAppLifecycleManager.INSTANCE.getForegroundActivity();
        // With no rows or no foreground activity, the rows stay in the table, so a later
        // occurrence of the event can still show the message.
        if (rows == null || rows.isEmpty() || activity == null) {
            return;
        }
        // When several rows share the event type, only the first is used.
        ContentValues row = rows.get(0);
        Date start = parse(row.getAsString("start_ts"));
        // A start time in the future, for example tomorrow, defers the message and leaves the row
        // in place. A missing or unreadable start counts as already started.
        if (start != null && start.after(new Date())) {
            return;
        }
        // Rows for this event type are removed before the message is shown, so it appears at most
        // once. They are removed even when no HTML is found.
        PIODBStore.getInstance(context).delete("EventAction", "event_type", new String[]{event.getEventType()});
        String html = PIOCommonUtils.getUriParameter(Uri.parse(row.getAsString("action_uri")), "html", context);
        if (!TextUtils.isEmpty(html)) {
            // The dialog is built on the activity's UI thread, because the event may arrive on
            // another thread.
            activity.runOnUiThread(() -> show(activity, html));
        }
    }

    /**
     * Builds a full-size WebView in a RelativeLayout, with a close button styled by the in-app
     * message manager as an interstitial.
     */
    private void show(Activity activity, String html) {
        Dialog dialog = new Dialog(activity);
        RelativeLayout layout = new RelativeLayout(activity);
        WebView webView = new WebView(activity);
        webView.loadData(html, "text/html", "UTF-8");
        layout.addView(webView, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        PIOInAppMessageManager messageManager = PIOInAppMessageManager.getInstance(context);
        Button closeButton = messageManager.createCloseButton(activity, EvdeNorMessageViewType.INTERSTITIAL);
        closeButton.setOnClickListener(v -> {
            dialog.dismiss();
            messageManager.notifyMessageClosed();
        });
        // Added after the WebView, so the RelativeLayout draws the close button on top of it.
        layout.addView(closeButton);
        dialog.setContentView(layout);
        dialog.show();
    }
}
