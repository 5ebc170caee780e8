/*
 * Serializable model of one PUSH or FENCE notification: an id, an action word with its value,
 * display text, images, sound, expiration, status and up to two buttons. Action strings of the
 * form "word rest" are split at the first space into action and value, for both the notification
 * and its buttons. create() packs the fields and the whole object into an Intent aimed at
 * NotificationActionReceiver. It then hands that Intent, together with PushManager's title, icon,
 * light and sound, to CreateNotificationTask. That task builds and publishes the notification
 * asynchronously, so create() returns before anything is shown.
 */
package com.prirevio.tbs.push.model;

import android.content.Context;
import android.content.Intent;

import com.prirevio.tbs.push.implementation.PushManager;
import com.prirevio.tbs.push.receiver.NotificationActionReceiver;
import com.prirevio.tbs.push.task.CreateNotificationTask;
import com.prirevio.ubika.platform.log.Log;

import java.io.Serializable;
import java.util.Date;

public class Notification implements Serializable {
    /**
     * Type values compared by NotificationActionReceiver and CreateNotificationTask; only PUSH
     * notifications report SHOWN and OPEN to the server.
     */
    public static final String TYPE_PUSH = "PUSH";
    public static final String TYPE_FENCE = "FENCE";

    private String id;
    private String action;
    private String value;
    private String description;
    private String imageBig;
    private String imageThumb;
    private String sound;
    private String type;
    private Date expiration;
    /**
     * A null status counts as opened in isOpened.
     */
    private NotificationStatus status;

    /**
     * Buttons stay null unless setButton1 or setButton2 receives both a non-null text and a
     * non-null action.
     */
    private Button button1;
    private Button button2;

    public Notification() {

    }

    /**
     * @param description = Text of the notification
     */
    public Notification(String id, String description) {
        this.id = id;
        this.description = description;
    }

    /**
     * @param action action and value separated by the first space
     */
    public Notification(String action, String id, String type) {
        this.id = id;
        this.type = type;
        // Parsing goes through setActionUnparsed, so a string without a space leaves action and
        // value null and only logs an error.
        setActionUnparsed(action);
    }

    public Notification(String id, String action, String value, String type) {
        this.id = id;
        this.action = action;
        this.value = value;
        this.type = type;
    }

    public void create(Context context, String textDescription) {
        try {
            // A missing action throws here, and the catch below logs it, so no notification is
            // published.
            if (action == null) {
                throw new RuntimeException("No action");
            }

            //create the intent for opening the notification.
            Intent notificationIntent = new Intent(context, NotificationActionReceiver.class);
            notificationIntent.putExtra("EXTRA_ID", id);
            notificationIntent.putExtra("EXTRA_ACTION", action.toString());
            notificationIntent.putExtra("EXTRA_VALUE", value);
            notificationIntent.putExtra("EXTRA_TYPE", type);
            // The whole object is serialized into the Intent as well, so the receiver gets back
            // buttons and images that the single extras do not carry.
            notificationIntent.putExtra("EXTRA_EXPIRATION", this.expiration);
            notificationIntent.putExtra("EXTRA_NOTIFICATION", this);

            PushManager manager = PushManager.getInstance();
            // The task runs call() on a background thread and publishes the notification later on
            // the main thread.
            new CreateNotificationTask(context, this,
                    textDescription,
                    manager.getNotificationTitle(),
                    manager.getNotificationIcon(),
                    manager.getNotificationLight(),
                    manager.getNotificationSound(),
                    notificationIntent)
                    .execute();

        } catch (Exception e) {
            Log.e("Notification not created", e);
        }
    }

    public String getAction() {
        return action;
    }

    public Button getButton1() {
        return button1;
    }

    public Button getButton2() {
        return button2;
    }

    public String getDescription() {
        return description;
    }

    public Date getExpiration() {
        return expiration;
    }

    public String getId() {
        return id;
    }

    public String getImageBig() {
        return imageBig;
    }

    public String getImageThumb() {
        return imageThumb;
    }

    public String getSound() {
        return sound;
    }

    public NotificationStatus getStatus() {
        return status;
    }

    public String getType() {
        return type;
    }

    public String getValue() {
        return value;
    }

    /**
     * Status order is RECEIVED, SHOWN, OPEN, EXECUTED, so OPEN and EXECUTED return true; e.g.
     * SHOWN has ordinal 1, below OPEN's 2, and gives false.
     */
    public boolean isOpened() {
        if (status == null) {
            return true;
        }

        return status.ordinal() >= NotificationStatus.OPEN.ordinal();
    }

    public void setAction(String action) {
        this.action = action;
    }

    /**
     * Separa la acción (primera palabra) del valor (el resto)
     * @param action
     */
    public void setActionUnparsed(String action) {
        try {
            this.action = action.substring(0, action.indexOf(" "));
            this.value = action.replace(this.action.toString() + " ", "");

        } catch (Exception e) {
            Log.e("No action in Notification.", e);
        }
    }

    /**
     * If either argument is null, any existing button1 is kept unchanged.
     */
    public void setButton1(String desc, String action) {
        if (desc != null && action != null) {
            this.button1 = new Button(desc, action);
        }
    }

    public void setButton2(String desc, String action) {
        if (desc != null && action != null) {
            this.button2 = new Button(desc, action);
        }
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setExpiration(Date expiration) {
        this.expiration = expiration;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImageBig(String s) {
        this.imageBig = s;
    }

    public void setImageThumb(String s) {
        this.imageThumb = s;
    }

    public void setSound(String s) {
        this.sound = s;
    }

    public void setStatus(NotificationStatus status) {
        this.status = status;
    }

    public void setValue(String value) {
        this.value = value;
    }

    /**
     * Non-static inner class, so each Button holds a reference to its enclosing Notification.
     */
    public class Button implements Serializable {
        public String text;
        public String action;
        public String value;

        /**
         * Only created through setButton1 and setButton2, and parsed like setActionUnparsed: with
         * no space in action, text is set but action and value stay null.
         */
        private Button(String text, String action) {
            try {
                //formato de action: "Action Content"
                this.text = text;

                this.action = action.substring(0, action.indexOf(" "));
                this.value = action.replace(this.action.toString() + " ", "");

            } catch (Exception e) {
                Log.e("No action in Notification.", e);
            }
        }
    }

}
