/*
 * Builds an Android system notification from the model Notification on a background thread and
 * publishes it on the main thread. The constructor registers the high-importance channel "TBS".
 * call() sets title, text, icon, lights and sound, loads optional thumbnail and big images, and
 * adds up to two button actions plus the content intent. onSuccess posts the result under the
 * model's numeric id, resets a cached date and reports SHOWN to the server for PUSH notifications.
 */
package com.prirevio.tbs.push.task;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.RingtoneManager;
import android.net.Uri;
import android.text.TextUtils;

import com.koushikdutta.ion.Ion;
import com.prirevio.tbs.push.model.NotificationStatus;
import com.prirevio.ubika.business.Session;
import com.prirevio.ubika.platform.log.Log;

import java.util.concurrent.TimeUnit;

public class CreateNotificationTask extends UbikaTask<Notification> {
    private com.prirevio.tbs.push.model.Notification notification;
    private String text;
    private String title;
    private int iconRes;
    private int lightColor;
    private int soundRes;
    private Intent intent;
    private NotificationManager notificationManager;

    public CreateNotificationTask(Context context, com.prirevio.tbs.push.model.Notification notification,
                                  String text, String title, int iconRes, int lightColor, int soundRes, Intent intent) {
        super(context);
        this.notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        this.notification = notification;
        this.title = title;
        this.text = text;
        this.iconRes = iconRes;
        this.lightColor = lightColor;
        this.soundRes = soundRes;
        this.intent = intent;

        // Creating a channel that already exists with the same values does nothing, so running
        // this on every construction is harmless.
        NotificationChannel channel = new NotificationChannel("TBS", "TBS", NotificationManager.IMPORTANCE_HIGH);
        notificationManager.createNotificationChannel(channel);
    }

    @Override
    public Notification call() {
        Log.i("Creating notification builder. Text:" + this.text + " notificationID:" + this.notification.getId());
        Notification.Builder builder = new Notification.Builder(context);
        builder.setContentTitle(title);
        builder.setContentText(text);
        builder.setSmallIcon(iconRes);
        // lightColor is a color resource id resolved here; the light blinks on for 1000 ms and off
        // for 10000 ms.
        builder.setLights(context.getResources().getColor(lightColor), 1000, 10000);
        builder.setAutoCancel(true);
        builder.setOnlyAlertOnce(true);

        // setStyle keeps only the last style, so this big-text style is replaced when a big
        // picture loads below.
        Notification.BigTextStyle bts = new Notification.BigTextStyle();
        bts.bigText(text);
        builder.setStyle(bts);
        builder.setChannelId("TBS");


        builder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));

        if (soundRes != 0) {
            builder.setSound(Uri.parse("android.resource://" + context.getPackageName() + "/" + soundRes));
        }

        if (this.notification.getSound() != null) {
            if(this.notification.getSound().toLowerCase().equals("none")) {
                builder.setSound(null);

            } else if (!this.notification.getSound().toLowerCase().equals("default")) {
                builder.setSound(Uri.parse("android.resource://" + context.getPackageName() + "/raw/" + this.notification.getSound()));
            }
        }

        // Each image download blocks this background thread for up to 20 seconds; a failure or
        // timeout is logged, and the notification is still built without that image.
        if (!TextUtils.isEmpty(this.notification.getImageThumb())) {
            try {
                Bitmap icon = Ion.with(context.getApplicationContext())
                        .load(this.notification.getImageThumb())
                        .asBitmap().get(20, TimeUnit.SECONDS);
                builder.setLargeIcon(icon);
            } catch (Exception e) {
                Log.e("Notification Thumbnail Invalid", e);
            }

        }

        if (!TextUtils.isEmpty(this.notification.getImageBig())) {
            try {
                Bitmap bitmap = Ion.with(context.getApplicationContext())
                        .load(this.notification.getImageBig())
                        .asBitmap().get(20, TimeUnit.SECONDS);

                Notification.BigPictureStyle bps = new Notification.BigPictureStyle();
                bps.bigPicture(bitmap);
                builder.setStyle(bps);

            } catch (Exception e) {
                Log.e("Notification Picture Invalid", e);
            }
        }

        /**
         * Buttons
         */
        //Button 1
        if (this.notification.getButton1() != null) {
            com.prirevio.tbs.push.model.Notification.Button button = this.notification.getButton1();

            // Copying the base intent keeps the button's action, value and source extras out of
            // the content intent.
            Intent intent = new Intent(this.intent);
            intent.putExtra("EXTRA_ACTION", button.action);
            intent.putExtra("EXTRA_VALUE", button.value);
            intent.putExtra("EXTRA_SOURCE", "BUTTON1");
            // Request codes 0, 1 and 2 keep the three PendingIntents apart, because intents to the
            // same receiver differing only in extras would otherwise match as one.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(this.context, 1, intent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            builder.addAction(0, button.text, pendingIntent);
        }

        //Button 2
        if (this.notification.getButton2() != null) {
            com.prirevio.tbs.push.model.Notification.Button button = this.notification.getButton2();

            Intent intent = new Intent(this.intent);
            intent.putExtra("EXTRA_ACTION", button.action);
            intent.putExtra("EXTRA_VALUE", button.value);
            intent.putExtra("EXTRA_SOURCE", "BUTTON2");
            PendingIntent pendingIntent = PendingIntent.getBroadcast(this.context, 2, intent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            builder.addAction(0, button.text, pendingIntent);
        }
        /**
         * End Buttons
         */

        PendingIntent pending = PendingIntent.getBroadcast(this.context, 0, this.intent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        builder.setContentIntent(pending);
        Log.i("Building notification.");
        Notification noti = builder.build();
        Log.i("Notification built. Publishing.");
        return noti;
    }

    @Override
    protected void onSuccess(Notification notification) throws Exception {
        super.onSuccess(notification);
        // The id must parse as an int; a NumberFormatException here is caught and printed by
        // UbikaTask, and nothing is posted.
        String id = this.notification.getId();
        Log.i("Creando Notificación " + id);

        //publica la notificación y, si es PUSH, informa al server que se mostró
        notificationManager.notify(Integer.parseInt(id), notification);

        // Resets the NOTIFICATIONS_CACHE_DATE session preference to an empty string each time a
        // notification is published.
        Session.getInstance().getPreferences().set("NOTIFICATIONS_CACHE_DATE", "");

        // Only PUSH notifications report SHOWN to the server; FENCE ones do not.
        if (com.prirevio.tbs.push.model.Notification.TYPE_PUSH.equals(this.notification.getType())) {
            new UpdateNotificationTask(context, id, NotificationStatus.SHOWN).execute();
        }
    }
}
