/*
 * Processes push-service intents on an AsyncTask. Registration results are stored or retried with
 * a doubling backoff alarm, retry intents re-enqueue registration work, and received messages are
 * filtered, reported and dispatched. dispatchIntent does one of three things: it hands a message
 * to the local event processor, updates the badge, or sends an ordered broadcast limited to the
 * app package. The final receiver of that broadcast, resultReceiver, reads the result code the
 * app's receivers left. When the SDK is to handle the message and an alert is present,
 * showNotification builds the notification, either after EvdeNorGetImageTask downloads the p_img
 * image and calls onImageDownloaded, or directly on a new thread. The context field and
 * pendingImageIntent are shared between these paths, and the receiver overwrites context with the
 * one it is called with.
 */
package com.evdenor.manager;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.widget.RemoteViews;

import androidx.core.app.JobIntentService;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.graphics.drawable.IconCompat;

import com.evdenor.manager.tasks.EvdeNorGetImageTask;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the image download listener so that the EvdeNorGetImageTask started by resultReceiver
 * reports its bitmap back through onImageDownloaded.
 */
class PIOFCMAsyncTask extends AsyncTask<Intent, Void, Void> implements EvdeNorGetImageTask.EvdeNorImageDownloadListener {
    /**
     * Push intent waiting for its image. It is set just before a download starts and read by
     * onImageDownloaded, so it holds the most recent image push.
     */
    private Intent pendingImageIntent;
    /**
     * Used for every resource, persistence and system-service lookup. It is set by the constructor
     * and replaced by resultReceiver with the context that receiver is called with.
     */
    private Context context;
    /**
     * Passed as the final receiver of the ordered broadcast sent in dispatchIntent, so it runs
     * after the app's receivers and acts on the result code they stored in the result extras.
     */
    private BroadcastReceiver resultReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            PIOFCMAsyncTask.this.context = context;
            // getResultExtras(true) yields an empty bundle when no receiver set extras, so the
            // default RESULT_SDK_HANDLE makes the SDK show the notification when the app gives no
            // answer.
            int resultCode = getResultExtras(true).getInt(EvdeNorManager.RESULT_KEY, EvdeNorManager.RESULT_SDK_HANDLE);

            if (resultCode == EvdeNorManager.RESULT_USER_HANDLED) {
                // User handled the notification --> SDK should do nothing
                return;
            }

            // A background launch is reported as a push event and no notification is shown.
            if (resultCode == EvdeNorManager.RESULT_BACKGROUND_LAUNCH) {
                 // Reporting bg Launch
                 PIOEngagementManager.getInstance(context).reportPushEvent(intent);
                 PIOLogger.debug("PIOFCMAT Not reporting Active Launch");
                return;
            }

            // Any result code other than the three checked here leaves the push with neither a
            // notification nor a report.
            if(resultCode == EvdeNorManager.RESULT_SDK_HANDLE) {
                // SDK should handle the notification
                PIOAppLifecycleManager.AppStatus appStatus = PIOAppLifecycleManager.INSTANCE.getAppStatus();
                PIOLogger.debug("PIOFCMAT App Status: " + appStatus);

                // The app status is only logged; the notification is shown whether the app is open
                // or not.
                if (appStatus == PIOAppLifecycleManager.AppStatus.OPEN) {
                    PIOLogger.debug("PIOFCMAT Not reporting Active Launch");
                }

                // Without a non-empty alert nothing is shown, even when other extras such as p_img
                // are present.
                if (intent.hasExtra("alert") && !TextUtils.isEmpty(intent.getStringExtra("alert"))) {
                    // The download path is taken only when p_img is non-empty and rsys_acar is
                    // absent or empty. A carousel push with an image goes to the thread branch,
                    // where showNotification builds the carousel instead.
                    if (!(intent.hasExtra("rsys_acar") && !TextUtils.isEmpty(intent.getStringExtra("rsys_acar")))
                            && intent.hasExtra("p_img") && !TextUtils.isEmpty(intent.getStringExtra("p_img"))) {
                        // Only use the async download task if there is an image to download, no carousels
                        pendingImageIntent = intent;
                        String imageUrl = intent.getStringExtra("p_img");
                        PIOLogger.debug("PIOFCMAT Image: " + imageUrl);

                        EvdeNorGetImageTask task = new EvdeNorGetImageTask();
                        task.setImageDownloadListener(PIOFCMAsyncTask.this);
                        // The notification is shown only once the task calls onImageDownloaded,
                        // which reads pendingImageIntent.
                        task.execute(imageUrl);
                    } else {
                        // onReceive runs on the main thread, so building the notification and
                        // decoding icons are moved to a separate thread.
                        new Thread(new Runnable() {
                            @Override public void run() {
                                showNotification(context, intent, null);
                            }
                        }).start();
                    }
                }

            }

        }
    };


    PIOFCMAsyncTask(Context ctx) {
        this.context = ctx;
    }

    private PendingIntent buildButtonPendingIntent(Context pContext,
                                                   String pCategoryName,
                                                   PIOInteractiveNotificationButton pButton,
                                                   int pNotificationId,
                                                   String pPayload) {
        // Each button launches EvdeNorActivityLauncher with the category, button id, action,
        // notification id and payload, so the tapped button can be identified there.
        Intent buttonLaunch = new Intent(pContext, EvdeNorActivityLauncher.class);
        PIOLogger.debug("PIOFCMAT cNA button: " + pButton.getId() + pButton.getAction());
        buttonLaunch.putExtra("orcl_category", pCategoryName);
        buttonLaunch.putExtra("id", pButton.getId());
        buttonLaunch.putExtra("action", pButton.getAction());
        buttonLaunch.putExtra("notification_id", pNotificationId);
        buttonLaunch.putExtra(EvdeNorManager.PAYLOAD_KEY, pPayload);
        buttonLaunch.setAction(pButton.getId());
        // The request code is the notification ID times a random 0..4999. This makes distinct
        // PendingIntents likely, so FLAG_ONE_SHOT buttons do not collide. In single-notification
        // mode the ID is 0, so the product is always 0. Each button then differs only by the
        // action set from its id, and FLAG_UPDATE_CURRENT makes it carry the newest payload.
        return PendingIntent.getActivity(pContext,
                pNotificationId * (int) (Math.random() * 5000),
                buttonLaunch, (pNotificationId == 0 ? PendingIntent.FLAG_UPDATE_CURRENT : 0) | PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
    }

    /**
     * Generate ID that is to be used to construct a notification object
     *
     * @return <code>int</code> containing notification ID
     */
    private int nextNotificationId() {
        // The counter is kept in PIOAppConfigManager, so IDs keep increasing across calls; a
        // stored 41 is returned and saved as 42.
        PIOAppConfigManager configManager = PIOAppConfigManager.INSTANCE;
        int aNotificationId = configManager.getNotificationId() + 1;
        configManager.setNotificationId(aNotificationId);
        return aNotificationId;
    }

    /**
     * Get the notification title from the payload or from the application
     *
     * @param pPayloadIntent <code>Payload Intent</code> to be parsed
     * @return <code>String</code> containing notification title
     */
    private String getNotificationTitle(Intent pPayloadIntent) {
        // Fallback order is the title extra, then the app's label resource, then its non-localized
        // label, then the alert text. The result is null when all of these are empty.
        String aNotificationTitle = null;

        if (pPayloadIntent.hasExtra("title")) {
            aNotificationTitle = pPayloadIntent.getStringExtra("title");
        }

        // If "title" is empty or not provided, use app label instead
        if (TextUtils.isEmpty(aNotificationTitle)) {
            int aLabelResId = this.context.getApplicationInfo().labelRes;
            if (aLabelResId > 0) {
                aNotificationTitle = this.context.getString(aLabelResId);
            } else {
                CharSequence nonLocalizedLabel = this.context.getApplicationInfo().nonLocalizedLabel;
                if (!TextUtils.isEmpty(nonLocalizedLabel)) {
                    aNotificationTitle = nonLocalizedLabel.toString();
                }
            }
        }

        // If no app label, use part of the message as title instead
        if (TextUtils.isEmpty(aNotificationTitle) && pPayloadIntent.hasExtra("alert")) {
            String aMessage = pPayloadIntent.getStringExtra("alert");
            if (!TextUtils.isEmpty(aMessage)) {
                // Alerts of 30 characters or more are cut to their first 30 and get "..."
                // appended, so a 45-character alert becomes 33 characters; a 29-character alert is
                // used whole.
                aNotificationTitle = aMessage.length() >= 30 ? aMessage.substring(0, 30) + "..." : aMessage;
            }
        }
        return aNotificationTitle;
    }

    /**
     * Add padding to the specified <code>bmp</code>
     *
     * @param bmp <code>Bitmap</code> to be padded
     * @param padX <code>int</code> horizontal padding desired
     * @param padY <code>int</code> vertical padding desired
     * @param drawAtX <code>int</code> x-coordinate of the draw point
     * @param drawAtY <code>int</code> y-coordinate of the draw point
     * @return <code>Bitmap</code> a re-created <code>bmp</code> with padding
     */
    private Bitmap padBitmap(Bitmap bmp,
                             int padX,
                             int padY,
                             int drawAtX,
                             int drawAtY) {
        Bitmap reCreatedBmp = null;
        if (bmp != null) {
            // A null bitmap gives null. The new bitmap is padX wider and padY taller with the same
            // config. For a 100x80 bitmap with padX 20, padY 0 and drawAtX 10, the result is
            // 120x80 with 10 transparent pixels on each side.
            reCreatedBmp = Bitmap.createBitmap(bmp.getWidth() + padX,
                    bmp.getHeight() + padY, bmp.getConfig());
            Canvas canvas = new Canvas(reCreatedBmp);
            canvas.drawColor(Color.TRANSPARENT);

            // Draw the contents of the old bitmap on the new bitmap
            // at the desired (x, y) location
            canvas.drawBitmap(bmp, drawAtX, drawAtY, null);
        }
        return reCreatedBmp;
    }

    /**
     * Retrieve the predefined categories located at /assets/PIONotificationCategories.json
     *
     * @return <code>List<PIOInteractiveNotificationCategory></code>
     */
    private List loadPredefinedCategories() {
        PIOLogger.debug("PIOFCMAT In jsonParsing");
        // Parses the asset as one JSON object whose "PIOInteractiveNotificationButtonCategory"
        // array lists categories by categoryId, each with an optional
        // "PIOInteractiveNotificationButton" array of button ids. On a JSON or IO error, the
        // categories added before the error are returned.
        List interactiveNotificationCategories = new ArrayList();
        try {
            InputStream aFileStream = this.context.getAssets().open("PIONotificationCategories.json");
            InputStreamReader aFileReader = new InputStreamReader(aFileStream);
            BufferedReader aBufferedReader = new BufferedReader(aFileReader);
            String aReadLine = "";
            String json = "";
            // Reads the whole asset line by line into one string, re-adding the newline that each
            // readLine removed.
            while ((aReadLine = aBufferedReader.readLine()) != null) {
                json += aReadLine + "\n";
            }
            // An empty asset yields an empty list.
            if (!TextUtils.isEmpty(json)) {
                JSONObject pioCategories = new JSONObject(json);

                JSONArray categories = pioCategories.getJSONArray("PIOInteractiveNotificationButtonCategory");
                for (int pIndex = 0; pIndex < categories.length(); pIndex++) {
                    PIOInteractiveNotificationCategory iNC = new PIOInteractiveNotificationCategory();
                    iNC.setCategoryName(PIOCommonUtils.getJsonString(categories.getJSONObject(pIndex), "categoryId"));

                    JSONArray buttonArray = categories.getJSONObject(pIndex).optJSONArray("PIOInteractiveNotificationButton");
                    if (buttonArray != null) {
                        for (int j = 0; j < buttonArray.length(); j++) {
                            String buttonId = PIOCommonUtils.getJsonString(buttonArray.getJSONObject(j), "id");
                            PIOLogger.debug("PIOFCMAT buttonId: " + buttonId);
                            // Button labels come from string resources named "pio_" plus the
                            // button id, so a button with id "accept" uses the resource
                            // pio_accept.
                            int buttonLabelResId = this.context.getResources().getIdentifier("pio_" + buttonId, "string", this.context.getPackageName());
                            PIOLogger.debug("PIOFCMAT buttonLabelResId: " + buttonLabelResId);
                            String label = this.context.getResources().getString(buttonLabelResId);
                            PIOLogger.debug("PIOFCMAT label: " + label);
                            PIOInteractiveNotificationButton iNB = new PIOInteractiveNotificationButton();
                            iNB.setId(buttonId);
                            iNB.setLabel(label);
                            iNC.addButton(iNB);
                        }
                        PIOLogger.debug("PIOFCMAT json parser categoryId");
                        // Only categories that have a button array are added; a category without
                        // one is dropped.
                        interactiveNotificationCategories.add(iNC);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();

        } catch (IOException e) {
            e.printStackTrace();

        }
        return interactiveNotificationCategories;
    }

    private void dispatchIntent(
            Intent pPushIntent) {

        // An action_key of "action_one", compared ignoring case, ends dispatch with no event,
        // badge or broadcast handling.
        if(pPushIntent.hasExtra("action_key")) {
            String aStr = pPushIntent.getStringExtra("action_key");
            PIOLogger.debug("PIOFCMAT hM aStr: " + aStr);
            // The braceless if wraps the following if, so an empty action_key falls through to the
            // checks below.
            if(!TextUtils.isEmpty(aStr))
            if("action_one".equalsIgnoreCase(aStr)) {
                return;
            }
        }

        // PE
        if (pPushIntent.hasExtra("p_event_action")) {
            PIOLogger.debug("PIOFCMAT hM intent hasExtra - EvdeNorConstants.PUSH_KEY_EVENT_ACTION)");
            // Pushes with p_event_action go only to the push handler, and no broadcast or
            // notification follows. The local event processor is registered on first use only.
            EvdeNorPushHandler pushHandler = EvdeNorPushHandler.INSTANCE;
            EvdeNorLocalEventProcessor eventProcessor = EvdeNorLocalEventProcessor.getInstance(this.context);
            if(!pushHandler.isProcessorRegistered(eventProcessor)) pushHandler.registerProcessor(eventProcessor);
            pushHandler.handlePush(this.context, pPushIntent);
            return;
        }

        if (pPushIntent.hasExtra("mc_badge")) {
            String badgeCountValue = pPushIntent.getStringExtra("mc_badge");
            PIOLogger.debug("PIOFCMAT hM Badge Count ::"+badgeCountValue);
            // An empty mc_badge skips the badge update, but the payload check below still applies.
            // A value that does not parse as an int ends dispatch with no broadcast.
            if (!TextUtils.isEmpty(badgeCountValue)) {
                try {
                    int badgeCount = Integer.parseInt(badgeCountValue);
                    PIOBadgeManager.getInstance(this.context)
                            .updateBadgeCount(badgeCount, false);
                } catch (Exception e) {
                    PIOLogger.info("PIOFCMAT badgeCount is invalid");
                    return;
                }
            }

            //if user has clicked the notification , broadcast will be delivered
            // else ignore broadcast
            if (!pPushIntent.hasExtra(EvdeNorManager.PAYLOAD_KEY)) {
                return;
            }
        }

        String aApplicationPackage = this.context.getPackageName();
        // The broadcast action is the package name plus ".PUSHIOPUSH", e.g.
        // "com.example.app.PUSHIOPUSH" for package com.example.app, and the broadcast carries
        // every push extra.
        String aSystemIntentAction = aApplicationPackage + ".PUSHIOPUSH";
        Intent aSystemIntent = new Intent(aSystemIntentAction);
        aSystemIntent.putExtras(pPushIntent);
        aSystemIntent.setPackage(aApplicationPackage);
        String aSystemIntentPermission = aApplicationPackage + ".permission.EVDENOR_MESSAGE";
        // The ordered broadcast is limited to this package and to holders of the
        // "<package>.permission.EVDENOR_MESSAGE" permission. The resultReceiver runs last, after
        // every app receiver, and sees their result extras.
        this.context.sendOrderedBroadcast(aSystemIntent, aSystemIntentPermission, resultReceiver, null, 0, null, null);
    }

    /**
     * This is to find the category name that the application uses
     *
     * @param pInteractiveNotificationCategory
     * @param pCategories
     */
    private PIOInteractiveNotificationCategory findPredefinedCategory(PIOInteractiveNotificationCategory pInteractiveNotificationCategory, List pCategories)
    {
        // Finds the asset category whose name equals the payload category's name, ignoring case.
        // Each payload button's action is copied onto the asset button with the same id, also
        // ignoring case. Asset buttons with no payload match keep their action and are still
        // returned. Returns null when either input is null, the list is empty, the name is empty,
        // or no name matches. The list comes fresh from loadPredefinedCategories on each call, so
        // these changes do not persist.
        PIOLogger.debug("In ifPredefinedCategory");
        if(pInteractiveNotificationCategory==null || pCategories == null || pCategories.size()==0 ) {
            PIOLogger.debug("Not a predefined category");
            return null;
        }
        String aCategoryName = pInteractiveNotificationCategory.getCategoryName();
        List<PIOInteractiveNotificationButton> aPayloadButtons = pInteractiveNotificationCategory.getButtons();
        if(!TextUtils.isEmpty(aCategoryName)) {
            Iterator iter = pCategories.iterator();
            PIOInteractiveNotificationCategory aIteratingCategory = null;
            while(iter.hasNext()) {
                aIteratingCategory = (PIOInteractiveNotificationCategory)iter.next();
                if(aCategoryName.equalsIgnoreCase(aIteratingCategory.getCategoryName())) {

                    PIOLogger.debug("Button comparison");
                    List<PIOInteractiveNotificationButton> categoryButtons = aIteratingCategory.getButtons();
                    for(PIOInteractiveNotificationButton categoryButton : categoryButtons) {
                        for(PIOInteractiveNotificationButton payloadButton : aPayloadButtons) {
                            if(!TextUtils.isEmpty(categoryButton.getId()) && categoryButton.getId().equalsIgnoreCase(payloadButton.getId())) {
                                PIOLogger.debug("Action :: "+payloadButton.getAction());
                                categoryButton.setAction(payloadButton.getAction());
                            }
                        }
                    }
                    PIOLogger.debug("Ispredefined category");
                    // The first matching category is returned even if none of its button ids
                    // appear in the payload.
                    return aIteratingCategory;
                }
            }
        }
        PIOLogger.debug("Not a predefined category");
        return null;
    }

    private String dumpIntentExtras(Intent intent) {
        // Each extra becomes a line "[key = value]" preceded by a newline. A null intent, or one
        // without extras, gives an empty string.
        StringBuilder sb = new StringBuilder();
        if (intent == null) {
            return sb.toString();
        }
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            for (String key : bundle.keySet()) {
                sb.append("\n")
                        .append("[" + key + " = " +  bundle.get(key) + "]");
            }
        }
        return sb.toString();
    }

    private void showNotification(Context pContext, Intent pushIntent, Bitmap image) {
        if(pushIntent==null) {
            PIOLogger.debug("PIOFCMAT nU Received null intent");
            return;
        }

        PIOAppConfigManager ConfigManager = PIOAppConfigManager.INSTANCE;
        // Initialized here so that the single-notification mode and the icon and colour settings
        // read below are available.
        ConfigManager.init(this.context);

        NotificationManagerCompat mNotificationManager =
                NotificationManagerCompat.from(this.context);

        // Get notification title
        String contentTitle = getNotificationTitle(pushIntent);

        // Create message
        String message = (pushIntent.hasExtra("alert")) ? pushIntent.getStringExtra("alert") : "";

        // A fixed ID of 0 replaces the previous notification, otherwise each notification gets a new ID
        int notIDnAction;
        if (ConfigManager.isSingleNotificationMode()) {
            notIDnAction = 0;
        } else {
            // Each call advances the stored counter, so every notification outside single mode
            // gets a new ID, which is also the request code of its content intent.
            notIDnAction = nextNotificationId();
        }
        PIOLogger.debug("PIOFCMAT nU message: " + message);

        // Set custom sound if provided
        Uri sound = null;

        // Set notification icon if supplied, else use app icon instead
        int res = 0;
        // A "badge" extra names a drawable in this package. An unknown name gives resource id 0,
        // and the fallbacks below are then used.
        if (pushIntent.hasExtra("badge")) {
            res = this.context.getResources().getIdentifier(
                    pushIntent.getStringExtra("badge"),
                    "drawable",
                    this.context.getPackageName());
        }
        if (res != 0) {
            // The badge drawable was found
        } else if (ConfigManager.getSmallIconResId() != 0) {
            res = ConfigManager.getSmallIconResId();
        } else {
            ApplicationInfo appInfo = this.context.getApplicationInfo();
            if (appInfo != null) {
                res = appInfo.icon;
                if (res == 0x00) {
                    // If the application doesn't contain a logo, use android default app icon instead.
                    res = android.R.drawable.sym_def_app_icon;
                }
            } else {
                // If the application doesn't contain a logo, use android default app icon instead.
                res = android.R.drawable.sym_def_app_icon;
            }
        }


        Intent activityLauncher = new Intent(pContext, EvdeNorActivityLauncher.class);
        activityLauncher.putExtra("evdeNorLaunchSource", "pushNotification");
        // The launcher intent carries "evdeNorLaunchSource" plus every push extra. The flags reuse
        // an existing launcher instance at the top of its task rather than stacking another.
        activityLauncher.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);

        // Forward notification payload to the activity launcher
        activityLauncher.putExtras(pushIntent);

        // The request code is the notification ID. In single-notification mode it is always 0, and
        // FLAG_UPDATE_CURRENT replaces the old extras with this push's. Otherwise FLAG_ONE_SHOT
        // lets the intent fire only once.
        PendingIntent notificationIntent = PendingIntent.getActivity(pContext,
                notIDnAction,
                activityLauncher,
                (ConfigManager.isSingleNotificationMode() ? PendingIntent.FLAG_UPDATE_CURRENT : PendingIntent.FLAG_ONE_SHOT) | PendingIntent.FLAG_IMMUTABLE);

        if (pushIntent.hasExtra("sound")) {
            sound = Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE +
                    "://" + this.context.getApplicationContext()
                    .getApplicationInfo().packageName + "/raw/"
                    + pushIntent.getStringExtra("sound"));
        }

        // Big text is the default expanded style. An image or a carousel below replaces it through
        // setStyle.
        NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
        bigTextStyle.bigText(message);
        bigTextStyle.setBigContentTitle(contentTitle);

        // Make sure the default channel exists
        PIONotificationManager aNotificationManager = PIONotificationManager.INSTANCE;
        // createDefaultChannel is called only when getDefaultChannel returns null. The builder
        // posts to the fixed channel id "RSYS_Default_Channel".
        aNotificationManager.init2(this.context);
        if (aNotificationManager.getDefaultChannel() == null) {
            aNotificationManager.createDefaultChannel();
        }

        PIOLogger.debug("PIOFCMAT nU building notification");
        // With auto-cancel set, the notification is removed from the tray when tapped.
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this.context, "RSYS_Default_Channel")
                .setContentText(message).setSmallIcon(res).setContentTitle(contentTitle)
                .setContentIntent(notificationIntent)
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setAutoCancel(true)
                .setStyle(bigTextStyle)
                .setChannelId("RSYS_Default_Channel");

        if (sound != null) {
            notificationBuilder = notificationBuilder.setSound(sound);
        } else {
            // Without a custom sound, the system default sound is requested through the defaults
            // flags.
            notificationBuilder.setDefaults(Notification.DEFAULT_SOUND);
        }

        if (ConfigManager.getLargeIconResId() != 0) {
            Bitmap largeIcon = BitmapFactory.decodeResource(this.context.getResources(), ConfigManager.getLargeIconResId());
            notificationBuilder = notificationBuilder.setLargeIcon(largeIcon);
        }

        int accentColor = ConfigManager.getAccentColor();
        // A non-zero accent colour tints the notification and replaces the resource small icon
        // with a bitmap copy tinted by tintBitmap. Colour 0 leaves both unchanged.
        if (accentColor != 0) {

           notificationBuilder.setColor(accentColor);

            if (res > 0) {
                Bitmap iconBmp = BitmapFactory.decodeResource(this.context.getResources(), res);
                iconBmp = aNotificationManager.tintBitmap(iconBmp, accentColor);
                IconCompat coloredIcon = IconCompat.createWithBitmap(iconBmp);
                notificationBuilder.setSmallIcon(coloredIcon);
            }
        }

        PIOLogger.debug("PIOFCMAT nU image: "+image);
        if (image != null) {
            // The downloaded bitmap is resized or padded first. If resizeBitmap yields null, the
            // big text style stays.
            Bitmap actualImage = resizeBitmap(image);
            if(actualImage!=null) {
                NotificationCompat.BigPictureStyle bigPictureStyle = new NotificationCompat.BigPictureStyle();
                bigPictureStyle.setSummaryText(message);
                bigPictureStyle.bigPicture(actualImage);
                notificationBuilder.setStyle(bigPictureStyle);
            }
        }

        // Action buttons need both orcl_category and orcl_btns. The buttons are parsed from
        // orcl_btns and matched against known categories.
        if(pushIntent.hasExtra("orcl_category") && pushIntent.hasExtra("orcl_btns")) {
            PIOLogger.debug("PIOGTS nU Interactive notification");
            String aCategoryName = pushIntent.getStringExtra("orcl_category");
            if(!TextUtils.isEmpty(aCategoryName)) {
                // When parseInteractiveCategory returns null, no asset category can match and the
                // persisted lookup is skipped, so no buttons are added.
                PIOInteractiveNotificationCategory pioInteractiveNotificationCategory = parseInteractiveCategory(aCategoryName, pushIntent.getStringExtra("orcl_btns"));

                // Buttons defined in the asset file are used first. Otherwise a category persisted
                // under "evdenor_notification_category_<name>" provides the buttons. If neither
                // exists, no actions are added.
                PIOInteractiveNotificationCategory aPredefinedCategory = findPredefinedCategory(pioInteractiveNotificationCategory, loadPredefinedCategories());
                if(aPredefinedCategory != null) {
                    PIOLogger.debug("Building actions");
                    List<PIOInteractiveNotificationButton> aButtons = aPredefinedCategory.getButtons();
                    PendingIntent pendingBroadcastIntent;
                    for(PIOInteractiveNotificationButton button:aButtons) {
                        PIOLogger.debug("PIOFCMAT nU button: " + button.getId());
                        pendingBroadcastIntent = buildButtonPendingIntent(pContext, aCategoryName, button, notIDnAction, pushIntent.getStringExtra(EvdeNorManager.PAYLOAD_KEY));
                        // One action per asset button is added, with icon 0, the button label, and
                        // its own pending intent from buildButtonPendingIntent.
                        notificationBuilder.addAction(0,button.getLabel(), pendingBroadcastIntent);
                    }
                } else if(pioInteractiveNotificationCategory != null){
                    EvdeNorPersistenceManager persistenceManager = new EvdeNorPersistenceManager(pContext);
                    if (persistenceManager.contains("evdenor_notification_category_" + aCategoryName)) {
                        PIOInteractiveNotificationCategory aCategory = PIOInteractiveNotificationCategory.parse(persistenceManager.getString("evdenor_notification_category_" + aCategoryName));
                        if (aCategory != null) {

                            // Here aPayloadButtons holds the persisted category's buttons and
                            // categoryButtons holds the payload's. Buttons with matching ids,
                            // ignoring case, take the payload action.
                            List<PIOInteractiveNotificationButton> aPayloadButtons = aCategory.getButtons();
                            List<PIOInteractiveNotificationButton> categoryButtons = pioInteractiveNotificationCategory.getButtons();
                                    for (PIOInteractiveNotificationButton categoryButton : aPayloadButtons) {
                                        for (PIOInteractiveNotificationButton payloadButton : categoryButtons) {
                                            if (!TextUtils.isEmpty(categoryButton.getId()) && categoryButton.getId().equalsIgnoreCase(payloadButton.getId())) {
                                                PIOLogger.debug("Action :: " + payloadButton.getAction() );
                                                // A persisted button whose action is "BG", ignoring
                                                // case, gets a null action instead. For example,
                                                // persisted id "later" with action "BG", matched by
                                                // payload button "later" with action "open", ends
                                                // with no action.
                                                if (!TextUtils.isEmpty(categoryButton.getAction()) && categoryButton.getAction().equalsIgnoreCase("BG")) {
                                                    categoryButton.setAction(null);
                                                } else {
                                                    categoryButton.setAction(payloadButton.getAction());
                                                }
                                            }
                                        }
                                    }
                                    PendingIntent notificationPenIntent;
                                    // Every persisted button becomes an action, whether or not the
                                    // payload named it.
                                    for (PIOInteractiveNotificationButton button : aPayloadButtons) {
                                        notificationPenIntent = buildButtonPendingIntent(pContext, aCategoryName, button, notIDnAction, pushIntent.getStringExtra(EvdeNorManager.PAYLOAD_KEY));
                                        notificationBuilder.addAction(0, button.getLabel(), notificationPenIntent);
                                    }

                                }
                    } else {
                        // With no asset match and no stored category of that name, the
                        // notification is shown without buttons.
                        PIOLogger.debug("PIOFCMAT nU unknown custom notification category: " + aCategoryName);
                    }
                }
            }
        }

        // If notification contains any carousel, init carousel
        if(pushIntent.hasExtra("rsys_acar")) {
            // Get PIONotificationManager
            PIONotificationManager notificationManager = PIONotificationManager.INSTANCE;
            notificationManager.init2(this.context);

            // buildCarouselNotification returns the RemoteViews for the expanded layout, or null,
            // in which case the notification keeps its earlier style.
            RemoteViews notificationView = notificationManager
                    .buildCarouselNotification(pushIntent, notIDnAction,
                            notificationBuilder);

            if (notificationView != null) {
                // Loads big icon image
                notificationView.setImageViewResource(R.id.custom_notification_icon, res);

                // Updates Title & Contents text
                notificationView.setTextViewText(R.id.notification_content_title, contentTitle);
                notificationView.setTextViewText(R.id.notification_content_text, message);

                NotificationCompat.BigPictureStyle bigPictureStyle = new NotificationCompat.BigPictureStyle();
                // An empty BigPictureStyle is set together with the custom big content view, which
                // supplies the expanded layout.
                notificationBuilder.setStyle(bigPictureStyle)
                        .setCustomBigContentView(notificationView);

                // Clean up previous Carousel from notification tray
                EvdeNorPersistenceManager pMgr = new EvdeNorPersistenceManager(this.context);
                // Only one carousel stays in the tray: the ID saved by the last carousel (-1 if
                // none) is cancelled and this notification's ID is saved. In single-notification
                // mode both IDs are 0, and the cancel comes before the new notify.
                int prevCarouselNotifId = pMgr.getInt("last_carousel_notifid",-1);
                mNotificationManager.cancel(prevCarouselNotifId);
                pMgr.putInt("last_carousel_notifid",notIDnAction);

                // Destroys stored carousel position from shared persistence
                pMgr.remove("carousel_position");
            }
        }

        PIOLogger.debug("PIOFCMAT nU Displaying notification");
        Notification notification = notificationBuilder.build();

        try {
            // Pushes notification to system tray
            mNotificationManager.notify(notIDnAction, notification);
        } catch (Throwable throwable) {
            PIOLogger.debug("PIOFCMAT nU " + throwable.getMessage());
        }

    }

    private Bitmap resizeBitmap(Bitmap image) {

        // Target sizes are dp converted to pixels with densityDpi/160, so at 480 dpi the 192 dp
        // height is 576 px.
        DisplayMetrics metrics = this.context.getResources().getDisplayMetrics();
        int DPI = metrics.densityDpi;
        int screenWidthInPixels = metrics.widthPixels;

        int requiredHeight = 192 * DPI / 160;

        Bitmap actualImage = null;
        if (image != null) {
            int imageWidth = image.getWidth();
            int imageHeight = image.getHeight();

            // Images wider than tall are scaled to 384 dp wide, capped at the screen width, by 192
            // dp tall. At 480 dpi on a 1080 px wide screen, 1152 is capped to 1080 and the image
            // becomes 1080x576.
            if (imageWidth > imageHeight) {
                int requiredWidth = 384 * DPI / 160;

                if (requiredWidth > screenWidthInPixels) {
                    requiredWidth = screenWidthInPixels;
                }

                actualImage = scaleBitmap(image, requiredWidth, requiredHeight);

            } else {
                // scale height and add some width padding
                int padding = Math.abs(imageWidth - requiredHeight/4);

                // Square or taller images are not scaled. Their width is padded by |width -
                // requiredHeight/4|, split equally left and right. At 480 dpi a 300x600 image gets
                // padding |300 - 144| = 156 and becomes 456x600, with the image drawn at x = 78.
                actualImage = padBitmap(image, padding, 0, padding/2, 0);

            }

        }
        return actualImage;
    }

    @Override
    public void onImageDownloaded(Bitmap result) {
        // Shows the notification for the intent saved before the download; a null bitmap gives a
        // notification without a big picture.
        showNotification(this.context, pendingImageIntent, result);
    }



    @Override
    protected Void doInBackground(Intent... pParams) {
        PIOLogger.debug("Starting FCMAsynctTask");
        try {
            // Only the first intent is processed; a null or empty array returns without work.
            if (pParams != null && pParams.length > 0) {
                Intent aIntent = pParams[0];
                if (aIntent == null) {
                    PIOLogger.debug("PIOFCMAT dIB Unable to start PIOFCMAsyncTask");
                    return null;
                }
                // The component is set to this class before the intent is handled;
                // handlePushIntent selects work by action only.
                aIntent.setClassName(this.context, PIOFCMAsyncTask.class.getName());

                // Cancellation is checked once, so a task cancelled after this point still handles
                // the intent.
                if (!isCancelled()) {
                    handlePushIntent(aIntent);
                }
            }
        } catch (Exception e) {
            PIOLogger.debug("PIOFCMAT dIB Error while starting PIOFCMAsyncTask :: " + e.getMessage());
        }
        return null;
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();
    }

    /**
     * Handle the incoming push intent.
     *
     * @param intent <code>Intent</code> object representing the push intent payload
     */
    public final void handlePushIntent(Intent intent) {
        PIOLogger.debug("PIOFCMAT oHW Push Broadcast");
        try {
            // If the intent is null, there is nothing to process.
            if (intent == null) {
                PIOLogger.debug("PIOFCMAT oHW Null Intent found. Skipping the GCM Registration.");

                return;
            }

            // Extract the action from the intent
            PIOCommonUtils.prepareIntent(intent);
            String action = intent.getAction();
            PIOLogger.debug("PIOFCMAT oHW Push Broadcast Action: " + action);

            // Registration event
            if (action.equals("com.google.android.c2dm.intent.REGISTRATION") || action.equals("com.amazon.device.messaging.intent.REGISTRATION")) {
                EvdeNorPersistenceManager aPersistenceManager = new EvdeNorPersistenceManager(this.context);
                if (intent.hasExtra("error")) {

                    String error = intent.getStringExtra("error");
                    // On SERVICE_NOT_AVAILABLE, a retry alarm is set after the stored backoff, or
                    // 1000 ms when none is stored, and the stored value is doubled up to
                    // 14,400,000 ms (four hours). Delays run 1 s, 2 s, 4 s and so on; after 8,192
                    // s, the next doubling, 16,384,000, is capped.
                    if (error.equals("SERVICE_NOT_AVAILABLE")) {
                        long backoff = aPersistenceManager
                                .getLong("retry_backoff_time");
                        if (backoff == 0) {
                            backoff = 1000L;
                        }
                        long retryAt = SystemClock.elapsedRealtime() + backoff;

                        Intent retryIntent = new Intent(
                                "com.evdenor.manager.push.intent.RETRY");
                        PendingIntent retryPIntent = PendingIntent
                                .getBroadcast(this.context, 0 /* requestcode */, retryIntent,
                                        PendingIntent.FLAG_IMMUTABLE);
                        AlarmManager am = (AlarmManager) this.context
                                .getSystemService(Context.ALARM_SERVICE);

                        // The PendingIntent always uses request code 0 and the same action, so it
                        // matches the earlier one and a new alarm replaces any pending retry.
                        // ELAPSED_REALTIME alarms do not wake the device.
                        am.set(AlarmManager.ELAPSED_REALTIME, retryAt, retryPIntent);

                        PIOLogger.debug("PIOFCMAT oHW Push source registration error. Not available. Retrying in "
                                + backoff + " MS");

                        backoff = backoff * 2;

                        if (backoff > 14400000L) {
                            backoff = 14400000L;
                        }

                        aPersistenceManager.putLong("retry_backoff_time", backoff);
                    } else {
                        PIOLogger.debug("PIOFCMAT oHW Push source registration error. Code=" + error);
                    }

                } else if (intent.hasExtra("unregistered")) {
                    // For GCM, an unregistration is only logged. For other services, a true
                    // "unregistered" extra clears the unregistered token and refreshes
                    // registration.
                    PIOConfigurationManager configManager = PIOConfigurationManager.INSTANCE;
                    String aPushService = configManager.getPushService();
                    if (!TextUtils.isEmpty(aPushService)) {
                        if (aPushService.equalsIgnoreCase("GCM")) {
                            PIOLogger.warn("PIOFCMAT oHW unregistered: "
                                    + intent.getStringExtra("unregistered"));
                        } else {
                            try {
                                if (intent.getBooleanExtra("unregistered", false)) {
                                    PIOLogger.debug("PIOFCMAT oHI Unregistered from ADM.");
                                    configManager.setUnregisteredToken(null);
                                    EvdeNorManager aPIOMgr = EvdeNorManager.getInstance(this.context);
                                    aPIOMgr.refreshRegistration();
                                }
                            } catch (ClassCastException ce) {
                                ce.printStackTrace();
                            }
                        }
                    }
                } else {
                    // The outer test admits only the two REGISTRATION actions, so this branch
                    // handles only the Amazon one. A GCM registration intent without error or
                    // unregistered extras is ignored.
                    if (!action.equals("com.google.android.c2dm.intent.REGISTRATION")) {
                        if (intent.hasExtra("registration_id")) {
                            String id = intent.getStringExtra("registration_id");

                            PIOLogger.debug("PIOFCMAT oHW Push registration received. id: " + id);

                            // Storing the id resets the backoff to 0, so a later
                            // SERVICE_NOT_AVAILABLE starts again at 1000 ms, and the app's
                            // versionCode is recorded. A NameNotFoundException from
                            // getPackageInfo, raised after the key and backoff are stored, is
                            // caught at the end of this method.
                            aPersistenceManager.putString(
                                    "registration_key", id);
                            aPersistenceManager.putLong(
                                    "retry_backoff_time", 0L);
                            aPersistenceManager.putInt(
                                    "last_version", this.context.getPackageManager().getPackageInfo(this.context.getPackageName(), 0).versionCode);
                            EvdeNorManager aPIOManager = EvdeNorManager.getInstance(this.context);
                            aPIOManager.refreshRegistration();

                            PIOLogger.debug("PIOFCMAT oHW Device Token: " + id);
                        }
                    }
                }
            } else if (action.equals("com.google.android.c2dm.intent.RECEIVE") || action.equals("com.amazon.device.messaging.intent.RECEIVE")) {
                // Push receipt event
                PIOLogger.debug("PIOFCMAT oHW Push received!");

                // With FCM enabled, RECEIVE intents lacking the "fr" extra are dropped as
                // duplicates.
                if (PIOCommonUtils.isFcmEnabled() && !intent.hasExtra("fr")) {
                    PIOLogger.debug("PIOFCMAT oHW Ignoring duplicate GCM push since app is using FCM");
                    return;
                }

                // [PE]
                PIOLogger.info("[PIOEngagement] Received push with payload: " + dumpIntentExtras(intent));

                // Make sure we're receiving the push service we registered.
                String aPushService = (new EvdeNorPersistenceManager(this.context
                        .getApplicationContext()))
                        .getString("notification_service");
                // The message is processed only when the stored notification_service is "GCM",
                // ignoring case. The push event is then reported and delivery confirmed before
                // dispatchIntent runs.
                if (!TextUtils.isEmpty(aPushService)) {
                    if (aPushService.equalsIgnoreCase("GCM")) {

                        // [PE] Report push event
                        PIOEngagementManager.getInstance(this.context).reportPushEvent(intent);

                        // handle pcd payload
                        handlePcdPayload(intent);

                        dispatchIntent(intent);
                    } else {
                        PIOLogger.warn("PIOFCMAT oHW Push service registered is different from this message sender. Received message will be ignored");
                    }
                } else {
                    PIOLogger.warn("PIOFCMAT oHW No push service registered. Received message will be ignored");
                }

            } else if (action.equals("com.evdenor.manager.push.intent.RETRY")) {
                PIOLogger.debug("PIOFCMAT oHI Retry received.");
                final EvdeNorPersistenceManager prsmgr = new EvdeNorPersistenceManager(this.context);
                Intent registrationIntent;

                // GCM retries target PIOGCMRegistrationIntentService with the stored project_id as
                // sender. Otherwise the Amazon REGISTER intent is resolved by PIOCommonUtils, and
                // a null result ends the retry.
                if ("GCM".equalsIgnoreCase(prsmgr.getString("notification_service"))) {
                    registrationIntent = new Intent(this.context,
                            PIOGCMRegistrationIntentService.class);
                    registrationIntent.putExtra("sender", prsmgr.getString("project_id"));
                } else {
                    registrationIntent = new Intent(
                            "com.amazon.device.messaging.intent.REGISTER");
                    registrationIntent = PIOCommonUtils.resolveRegistrationIntent(this.context,
                            registrationIntent);

                }

                if (registrationIntent == null) {
                    PIOLogger.warn("PIOFCMAT oHW Device supports no known notification services.");
                    return;
                }

                // The "app" extra is an immutable broadcast PendingIntent over an empty intent.
                // enqueueWork delivers registrationIntent to PIOGCMRegistrationIntentService under
                // job id 5000 in both branches.
                registrationIntent.putExtra("app", PendingIntent.getBroadcast(this.context, 0,
                        new Intent(), PendingIntent.FLAG_IMMUTABLE));
                // Start the registration service
                JobIntentService.enqueueWork(this.context, PIOGCMRegistrationIntentService.class, 5000, registrationIntent);
            }

        } catch (PackageManager.NameNotFoundException e) {
            // Other exceptions, including runtime ones from the branches above, go to the crash
            // log manager along with the current thread.
            PIOLogger.debug("PIOFCMAT oHW " + e.getMessage());
        } catch (Exception e) {
            // Send exception details to the server
            PIOCrashLogManager.getInstance(this.context).handleException(e, Thread.currentThread());
        }

    }

    /**
     * This is to parse the interactive notification categories received in the push payload
     *
     * @param pCategoryName
     * @param pButtonsJsonPayload
     * @return PIOInteractiveNotificationCategory object that contains interactive category categoryId and its buttons
     */


    public PIOInteractiveNotificationCategory parseInteractiveCategory(String pCategoryName, String pButtonsJsonPayload) {

        // An empty button payload returns a category with no buttons and no name set. Otherwise,
        // non-object array entries are skipped. Any button that
        // PIOInteractiveNotificationButton.parse rejects, or any JSONException, makes the whole
        // result null. The name is set only after all buttons parse.
        PIOInteractiveNotificationCategory interactiveNotificationCategory = new PIOInteractiveNotificationCategory();

        if (!TextUtils.isEmpty(pButtonsJsonPayload)) {

            PIOCommonUtils.validateJson(pButtonsJsonPayload);
            try {
                JSONArray jsonArray = new JSONArray(pButtonsJsonPayload);
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.optJSONObject(i);
                    if (jsonObject != null) {

                        PIOInteractiveNotificationButton button = PIOInteractiveNotificationButton.parse(jsonObject.toString());
                        if (button == null) {
                            PIOLogger.debug("PIOFCMAT pINJFP button is null at " + i);
                            return null;
                        }
                        interactiveNotificationCategory.addButton(button);
                    }
                }
                interactiveNotificationCategory.setCategoryName(pCategoryName);
            } catch (JSONException e) {
                e.printStackTrace();
                return null;
            }

        }

        return interactiveNotificationCategory;
    }


    /**
     * In case 'pcd' & 'pcd_api_ver' query params are present in payload.
     *
     * @param pushData
     */
    private void handlePcdPayload(Intent pushData){
        // The timestamp is in whole seconds and is taken before the checks.
        long timestamp = System.currentTimeMillis() / 1000;

        if (pushData.hasExtra("pcd")) {
            String pcd = pushData.getStringExtra("pcd");
            // Delivery confirmation is sent only when pcd equals "y", ignoring case, and
            // pcd_api_ver is non-empty; pcd_api_ver is passed as the id. The manager is
            // initialized first if it is not already.
            if (!TextUtils.isEmpty(pcd) &&
                    pcd.equalsIgnoreCase("y")) {
                String anId = pushData.getStringExtra("pcd_api_ver");

                if(!TextUtils.isEmpty(anId)) {
                    PIONotificationManager manager =
                            PIONotificationManager.INSTANCE;
                    if(!manager.isInitialized()) {
                        manager.init2(this.context);
                    }

                    manager.sendDeliveryConfirmation(anId, timestamp);
                }
            }
        }
    }

    private Bitmap scaleBitmap(Bitmap bitmap,
                               int newWidth, int newHeight) {
        if (bitmap == null) {
            return null;
        }

        int curWidth = bitmap.getWidth();
        int curHeight = bitmap.getHeight();
        int actualWidthRequired = newWidth;
        // The two tests together mean the height is greater than the width, and only then is the
        // width derived to keep the aspect ratio. For 300x600 with newHeight 576: 600/576 ≈ 1.042
        // and 300/1.042 ≈ 288, giving 288x576. Otherwise the bitmap is stretched to exactly
        // newWidth by newHeight.
        if (curWidth <= curHeight && curHeight > curWidth) {
            actualWidthRequired =
                    Math.round(curWidth / ((float) curHeight / newHeight));
        }
        // Passing true for the filter argument smooths the scaled pixels with bilinear filtering.
        Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, actualWidthRequired, newHeight, true);
        return scaledBitmap;
    }
}
