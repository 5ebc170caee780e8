/*
 * Receiver that routes a notification click to the notification manager according to its
 * "click_src" extra.
 */
package com.evdenor.manager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Clicks inside a carousel notification: an image opens its link, an arrow turns the carousel.
 */
public class PIORemoteViewClickReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        PIONotificationManager manager = PIONotificationManager.INSTANCE;
        manager.init2(context.getApplicationContext());
        String source = intent.getStringExtra("click_src");
        // Any other source, or none, is ignored after the manager has been prepared.
        if ("image".equals(source)) {
            manager.handleNotificationClick(context, intent);
        } else if ("nav".equals(source)) {
            // Only the right arrow's view id means forward; any other or missing nav_id (default
            // 0) turns the carousel back.
            boolean next = intent.getIntExtra("nav_id", 0) == R.id.notification_nav_right;
            // A missing notificationId is passed on as -1.
            manager.updateCarousel(context, intent.getIntExtra("notificationId", -1), next, true);
        }
    }
}
