/*
 * Adapts the shared push manager to this app by turning pending notifications into app Actions
 * that run through the action manager. Opening is reported for push and fence notifications.
 * readyForAction decides when a stored notification may run, holding non-URL actions back while
 * the splash screen is the running activity, and executeAction then performs it. Custom actions
 * and execution failures are only logged.
 */
package com.prirevio.ubika.platform.push;

import android.app.Application;

import com.prirevio.tbs.push.implementation.PushManager;
import com.prirevio.tbs.push.implementation.PushManagerTbs;
import com.prirevio.tbs.push.model.Notification;
import com.prirevio.tbs.push.model.NotificationStatus;
import com.prirevio.tbs.push.task.UpdateNotificationTask;
import com.prirevio.ubika.platform.action.Action;
import com.prirevio.ubika.platform.action.ActionManagerUbika;
import com.prirevio.ubika.platform.analytics.AnalyticsUbika;
import com.prirevio.ubika.platform.fences.model.Fence;
import com.prirevio.ubika.platform.log.Log;
import com.prirevio.ubika.platform.ui.screens.SplashScreen;

public class PushManagerUbika extends PushManagerTbs {

    // constructors //////////////////////////////////////////////////////////

    public PushManagerUbika(Application context) {
        super(context);
    }

    // public static methods /////////////////////////////////////////////////

    public static PushManagerUbika getInstance() {
        // Requires the instance registered with PushManager to be this subclass; otherwise the
        // cast throws ClassCastException.
        return (PushManagerUbika) PushManager.getInstance();
    }

    // superclass overrides //////////////////////////////////////////////////

    @Override
    protected void executeAction(Notification notification)
            throws Exception {
        Log.d("Processing pending notification: "
                + notification.getAction());
        // The stored pending notification is cleared before dispatching, so it is dropped even if
        // the action below throws.
        this.getPreferences().setNotification(null);
        // Actions built from notifications carry the source tag PUSH, whatever the notification's
        // type.
        Action action = new Action(notification.getAction(),
                notification.getValue(), "PUSH");
        ActionManagerUbika.getInstance().execute(action);

        // Only PUSH-type notifications report OPEN to both the server task and analytics. FENCE
        // types go only to fence analytics, and any other type gets no report.
        if ("PUSH".equals(notification.getType())) {
            new UpdateNotificationTask(this.context,
                    notification.getId(),
                    NotificationStatus.OPEN).execute();
            AnalyticsUbika.getInstance()
                    .pushUpdate(notification, NotificationStatus.OPEN);
        }
        if ("FENCE".equals(notification.getType())) {
            AnalyticsUbika.getInstance()
                    .fenceUpdate(Fence.fromNotification(notification), NotificationStatus.OPEN);
        }
    }

    @Override
    protected void executeCustomAction(String action) {
        Log.d("Custom Notification: " + action);
    }

    @Override
    protected void onExecuteException(Exception exception, Notification notification) {
        Log.e("Push Action Exception", exception);
    }

    @Override
    protected boolean readyForAction(Notification notification) {
        // URL actions run at once, even over the splash screen. Other actions wait while the
        // splash screen is the running activity and otherwise follow the superclass rule.
        boolean ready = notification.getAction().equals("URL");
        if (ready)
            return true;
        else {
            if (this.getRunningActivity() instanceof SplashScreen)
                return false;
            else
                return super.readyForAction(notification);
        }
    }
}
