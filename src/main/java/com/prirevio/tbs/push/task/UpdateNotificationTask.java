/*
 * Background task that reports a notification's new status code to the server through PushManager,
 * along with the GCM token.
 */
package com.prirevio.tbs.push.task;

import android.content.Context;

import com.prirevio.tbs.push.implementation.PushManager;
import com.prirevio.tbs.push.model.NotificationStatus;
import com.prirevio.ubika.platform.log.Log;

public class UpdateNotificationTask extends UbikaTask<Void> {
    private NotificationStatus status;
    private String token;
    private String notificationId;

    @Override
    public Void call() {
        // With a null id, no server call is made.
        if (this.notificationId == null) {
            Log.e("No notification ID supplied. Not making the call.");
            return null;
        }

        Log.i("Updating notification [ID=" + this.notificationId + "] to status " + this.status);
        // Sends the status's one-letter code, e.g. OPEN sends "A"; status must be non-null.
        PushManager.getInstance().invokeUpdateNotificacion(token, this.notificationId, this.status.getCode());
        return null;
    }

    public UpdateNotificationTask(Context context, String notificationId, NotificationStatus status) {
        super(context);
        this.status = status;

        PushManager mng = PushManager.getInstance();
        // The token is read when the task is constructed, not when call() runs.
        this.token = mng.getPreferences().getUserTokenGcm();
        this.notificationId = notificationId;
    }
}
