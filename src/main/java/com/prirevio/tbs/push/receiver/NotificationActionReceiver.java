/*
 * Handles a tap on a shown notification or one of its buttons. It reads the extras put by
 * Notification.create and CreateNotificationTask, closes the notification panel and cancels the
 * tapped notification by its numeric id. It then records the id and reports OPEN: to the server
 * and analytics for PUSH, to fence analytics for FENCE. Finally it stores the notification with
 * the tapped action and value, and asks PushManager to process pending actions.
 */
package com.prirevio.tbs.push.receiver;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.prirevio.tbs.push.implementation.PushManager;
import com.prirevio.tbs.push.model.Notification;
import com.prirevio.tbs.push.model.NotificationStatus;
import com.prirevio.tbs.push.preferences.PushPreferencesDAO;
import com.prirevio.tbs.push.task.UpdateNotificationTask;
import com.prirevio.ubika.platform.analytics.AnalyticsUbika;
import com.prirevio.ubika.platform.fences.model.Fence;
import com.prirevio.ubika.platform.log.Log;

import java.util.Date;

public class NotificationActionReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(final Context context, Intent intent) {

        PushPreferencesDAO pref = PushManager.getInstance().getPreferences();
        // Extras are assumed present; id must parse as an int further down or a
        // NumberFormatException is thrown.
        String id = intent.getExtras().getString("EXTRA_ID");
        String action = intent.getExtras().getString("EXTRA_ACTION");
        String value = intent.getExtras().getString("EXTRA_VALUE");
        String type = intent.getExtras().getString("EXTRA_TYPE");
        Date expiration = (Date) intent.getExtras().getSerializable("EXTRA_EXPIRATION");
        // Null for a tap on the notification body; "BUTTON1" or "BUTTON2" when a button's
        // PendingIntent fired.
        String source = intent.getExtras().getString("EXTRA_SOURCE");
        Notification notification = (Notification) intent.getExtras().getSerializable("EXTRA_NOTIFICATION");

        //cierra el panel de notificaciones
        context.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));

        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The same integer id was passed to notify() in CreateNotificationTask, so this removes
        // exactly the tapped notification.
        nm.cancel(Integer.parseInt(id));

        Log.i("Notification Opened: Id=" + id);
        pref.setLastNotificationId(id);

        //marca la notificación como abierta
        if (Notification.TYPE_PUSH.equals(type)) {
            new UpdateNotificationTask(context, id, NotificationStatus.OPEN).execute();
            AnalyticsUbika.getInstance().pushUpdate(notification, NotificationStatus.OPEN);
        }

        if (Notification.TYPE_FENCE.equals(type)) {
            // Fence analytics needs the serialized notification to rebuild the Fence, so it is
            // skipped when that extra is missing.
            if (notification != null) {
                Fence fence = Fence.fromNotification(notification);
                AnalyticsUbika.getInstance().fenceUpdate(fence, NotificationStatus.OPEN);
            }
        }

        // The opened notification is stored with the tapped control's action and value before
        // processing pending actions, which read it back.
        if (notification != null) {
            notification.setAction(action);
            notification.setValue(value);
        }
        // A null notification clears the stored simple keys.
        pref.setNotification(notification);
        PushManager.getInstance().processPendingAction();

        /**
         * Si la notificada se abrió desde el boton1 o boton2, el parámetro source será BUTTON1 o BUTTON2
         */
        AnalyticsUbika.getInstance().pushExecute(notification, "CENTER", source == null ? "MAIN" : source);
    }
}
