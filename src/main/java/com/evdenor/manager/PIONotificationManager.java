package com.evdenor.manager;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.net.Uri;
import android.service.notification.StatusBarNotification;
import android.text.TextUtils;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.google.firebase.messaging.RemoteMessage;

import java.io.IOException;
import java.net.URL;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A private class that handles some functions specific to push notifications
 *  <p>
 *  This class determines the validity of payload from Firebase server and creates it accordingly, determines if rich push flag is allowed or not, processes the confirm delivery and closes the notifications.
 * </p>
 */
enum PIONotificationManager implements PIOContextProviderListener,
        PIORequestCompletionListener, PIOEventManager.PIOEventListener
{
    INSTANCE;

    private Context context;
    private EvdeNorPersistenceManager persistenceManager;
    private PIONotificationRequestManager requestManager;
    private NotificationCompat.Builder notificationBuilder;

    private RemoteViews buildCarouselViews(String payload, RemoteViews parentViews, Intent intent, int notifId) {

        try {
            JSONObject payloadInJSON = new JSONObject(payload);

            // Get the array of images from the JSON payload
            JSONArray imgJSONArray = payloadInJSON.optJSONArray("images");

            // Read but not applied anywhere in this method; defaults to 3.
            int delayTime = payloadInJSON.optInt("to", 3);

            if (imgJSONArray == null) {
                PIOLogger.debug("PIONM pCJ No images found in JSON");
                return null;
            }

            // Determine number of images to show (maximum 5)
            int imgJSONArrLength = imgJSONArray.length();

            // At most the first five entries are tried; skipped or failed ones are not replaced by
            // later entries.
            if (imgJSONArrLength > 5) {
                imgJSONArrLength = 5;
            }

            int index = 1;
            // Insertion order keeps carousel pages in payload order; keys are Bitmap objects, so
            // each decoded image is its own entry.
            Map<Bitmap, String> bitmapStringMap = new LinkedHashMap<>(5);

            // Get the images from the payload
            for (int i = 0; i < imgJSONArrLength; i++) {

                // Get the JSONObject containing the image url and deeplink
                JSONObject curJSONObj = imgJSONArray.optJSONObject(i);

                if (curJSONObj == null) {
                    PIOLogger.debug("PIONM pCJ obj at " + i + " is null");
                    continue;
                }

                String imgURL = curJSONObj.optString("url");
                String deepLink = curJSONObj.optString("dl");
                PIOLogger.debug("PIONM pCJ Getting image.. " + imgURL);
                PIOLogger.debug("PIONM pCJ Deeplink: " + deepLink);

                // An image needs both a URL and a deeplink; either missing skips the entry.
                if (TextUtils.isEmpty(imgURL) || TextUtils.isEmpty(deepLink)) {
                    PIOLogger.debug("PIONM pCJ url/dl is null");
                    continue;
                }

                try {

                    // Blocking network fetch; this method must not run on the main thread.
                    URL imgURLObj = new URL(imgURL);

                    BitmapFactory.Options options = new BitmapFactory.Options();
                    // Mutable so the decoded bitmap can later be drawn on with a Canvas.
                    options.inMutable = true;

                    // Get the bitmap and store it in the list with the associated
                    //    deeplink
                    Bitmap curBitmap = BitmapFactory.decodeStream(imgURLObj.openStream(), null, options);

                    // A stream that is not a decodable image yields null rather than an exception.
                    if (curBitmap == null) {
                        PIOLogger.debug("PIONM pCJ Error decoding fetched image");
                        continue;
                    }

                    bitmapStringMap.put(curBitmap, deepLink);
                } catch (IOException ioe) {
                    PIOLogger.debug("PIONM pCJ Error fetching image: " + ioe.getMessage());
                }
            }

            // Counts only successfully decoded images, so dot numbering matches the pages actually
            // shown.
            int numImgsForCarousel = bitmapStringMap.size();

            // Add each image to the carousel and also add the little navigation dots
            for (Map.Entry<Bitmap, String> entry : bitmapStringMap.entrySet()) {
                Bitmap curBitmap = entry.getKey();
                String curDeeplink = entry.getValue();

                RemoteViews imgView = new RemoteViews(context.getPackageName(), R.layout.item_carousel);

                // Scale the images to fit 300x150 pixels
                Bitmap resizedBmp = resizeBitmap(curBitmap);

                // Draw the little indicators on each image
                resizedBmp = drawCarouselIndicators(resizedBmp, index, numImgsForCarousel);

                // Add the image into the view
                imgView.setImageViewBitmap(R.id.image, resizedBmp);

                // Add the PendingIntent to process when the image is clicked
                Intent broadcastIntent = new Intent(context, PIORemoteViewClickReceiver.class);
                // Copies all extras of the original notification intent, then overrides the
                // click-specific ones below.
                broadcastIntent.replaceExtras(intent);
                broadcastIntent.putExtra("click_src", "image");
                broadcastIntent.putExtra("notificationId", notifId);
                broadcastIntent.putExtra("dl", curDeeplink);

                // Distinct request code per image so each keeps its own deeplink
                PendingIntent pi = PendingIntent.getBroadcast(context,
                        (int) System.currentTimeMillis() + index,
                        broadcastIntent,
                        PendingIntent.FLAG_UPDATE_CURRENT
                                | PendingIntent.FLAG_IMMUTABLE);

                imgView.setOnClickPendingIntent(R.id.image, pi);

                // Add each image view to the carousel
                parentViews.addView(R.id.carousel, imgView);
                // Index is 1-based, matching currPage in drawCarouselIndicators.
                index++;
            }

            if (numImgsForCarousel > 0) {
                // Store the number of images in the carousel
                persistenceManager.putInt("carousel_image_count", numImgsForCarousel);
            } else {
                // No usable image means no carousel; the caller gets null.
                return null;
            }
        } catch (JSONException je) {
            PIOLogger.debug("PIONM pCJ Error building carousel: " + je.getMessage());
            return null;
        }

        return parentViews;
    }

    private Bitmap resizeBitmap(Bitmap bitmap) {
        // The result is discarded; this line has no effect on the size.
        context.getResources().getDisplayMetrics();

        // Determine how wide vs how tall the bitmap is
        float imgAspectRatio = (float) bitmap.getWidth() / bitmap.getHeight();
        // Target box is 300x150, ratio 2.0. A 400x400 image (ratio 1.0) becomes 150x150; an
        // 800x200 image (ratio 4.0) becomes 300x75.
        float displayAspectRatio = (float) 300 / 150;

        int newHeight;
        int newWidth;

        // Adjust the height/width accordingly so that the aspect ratio is maintained
        if (displayAspectRatio > imgAspectRatio) {
            newHeight = 150;
            newWidth = (int) (newHeight * imgAspectRatio);
        } else {
            newWidth = 300;
            newHeight = (int) (newWidth / imgAspectRatio);
        }

        // createScaledBitmap returns a new bitmap, which may not be mutable even though the source
        // was.
        return Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, true);
    }

    /**
     * Sends the queued confirm delivery requests.
     */
    private void sendConfirmDeliveryQueue() {

        // Get message from queue and send
        Set<String> confirmQueue = persistenceManager.getStringSet("confirmDeliveryQueue");

        if (confirmQueue != null) {

            String apiVersion;
            String payload;
            for (String request : confirmQueue) {
                // Queue entries are "apiVersion|payload"; only the part before the first and
                // second '|' is used, so a payload containing '|' is cut short.
                String[] detail = request.split("\\|");
                if (detail.length > 1) {
                    apiVersion = detail[0];
                    payload = detail[1];

                    PIOLogger.debug("PIONM sCDF apiVersion: " + apiVersion + ", payload: " + payload);
                    // Entries stay queued until onRequestSuccess removes them by the same string.
                    requestManager.sendConfirmDelivery(apiVersion, payload);
                }
            }
        }
    }

    private void queueConfirmDelivery(String request) {
        PIOLogger.debug("PIONM sCDR request: " + request);
        // Stored as a set, so an identical request is kept once.
        persistenceManager.addToStringSet("confirmDeliveryQueue", request);
    }

    /**
     * Draws the carousel page indicators onto the given bitmap.
     *
     * @param bmpOverlay The bitmap to draw on
     * @param currPage   Current page being shown
     * @param numPages   Number of pages total
     * @return A bitmap image that has been modified
     */
    private Bitmap drawCarouselIndicators(Bitmap bmpOverlay, int currPage, int numPages) {

        // Draw directly on the (mutable) bitmap
        Canvas canvas = new Canvas(bmpOverlay);

        // Determine where to start drawing the indicators
        int canvasWidth = canvas.getWidth();
        int canvasHeight = canvas.getHeight();

        float indWidth = 4;

        // Determine the starting X coordinate
        float currLeft = (canvasWidth / 2.0f) - ((numPages / 2.0f) * 12.0f);
        // Dots sit 9px above the bottom edge with a 4px radius.
        float currTop = canvasHeight - 9;

        // Paint for the light, translucent indicator of the current page
        Paint indPaintBack = new Paint();
        indPaintBack.setColor(Color.argb(178, 238, 238, 238));
        indPaintBack.setAntiAlias(true);

        // Paint for the dark, translucent indicator of the other pages
        Paint indPaintFore = new Paint();
        indPaintFore.setColor(Color.argb(178, 68, 68, 68));
        indPaintFore.setAntiAlias(true);

        canvas.save();

        // Begin drawing out the indicators
        for (int i = 1; i <= numPages; i++) {

            if (i == currPage) {
                canvas.drawCircle(currLeft, currTop, indWidth, indPaintBack);
            } else {
                canvas.drawCircle(currLeft, currTop, indWidth, indPaintFore);
            }

            currLeft += 16.0f;
        }

        canvas.restore();

        return bmpOverlay;
    }

    /**
     * Returns the big content view of the notification, recovering it from a builder if needed.
     */
    private RemoteViews getBigContentView(Context context, Notification notification) {
        RemoteViews bigContentView = notification.bigContentView;
        if (bigContentView != null) {
            return bigContentView;
        }
        // Used when the notification carries no stored big view; requires a platform that supports
        // recoverBuilder.
        return Notification.Builder.recoverBuilder(context, notification).createBigContentView();
    }

    /**
     * Builds a JSON array of the notification permissions granted.
     */
    private String buildPermissionsJson() {
        JSONArray permissions = new JSONArray();
        // Only the "alerts" permission is reported; when notifications are disabled the array is
        // empty, "[]".
        if (NotificationManagerCompat.from(context).areNotificationsEnabled()) {
            permissions.put("alerts");
        }
        return permissions.toString();
    }

    @Override
    public Map getContextData(PIOContextType type)
    {
        if(type == PIOContextType.REGISTER)
        {
            return getRegistrationContext();
        }

        return null;
    }

    @Override
    public void onEventTriggered(PIOEvent ev)
    {
        PIOLogger.debug("PIONM oET " + ev);

        boolean confirmDelivery = PIOConfigurationManager.INSTANCE.isConfirmDeliveryEnabled();

        // Only app-open events flush the queue, and only when confirm delivery is enabled.
        if(confirmDelivery && ev != null)
        {
            switch (ev.getEventType()) {
                case "$DeepLinkAppOpen":
                case "$ExplicitAppOpen":
                case "$PushAppOpen":
                    sendConfirmDeliveryQueue();
                    break;
            }
        }
    }

    /**
     * Called when a confirm delivery request succeeds; removes the sent
     * payload from the confirm delivery queue.
     *
     * @param response the response of the request
     */
    @Override
    public void onRequestSuccess(PIOInternalResponse response)
    {
        PIOLogger.debug("PIONM oS " + response.getContent());
        // The error reason field is read here as the queued "apiVersion|payload" string to remove.
        String extra = response.getErrorReason();

        persistenceManager.removeFromStringSet("confirmDeliveryQueue", extra);
    }

    /**
     * Called when a confirm delivery request fails. For response code 429 or
     * another retryable response code, the payload is queued to be sent again.
     *
     * @param response the response of the request
     */
    @Override
    public void onRequestFailure(PIOInternalResponse response)
    {
        PIOLogger.debug("PIONM oF " + response.getContent());
        int responseCode = response.getStatusCode();
        PIOLogger.debug("PIONM oF responseCode: " + responseCode);

        String extra;

        // Only 429 and codes judged retryable are requeued; other failures drop the confirmation.
        if ((responseCode == 429) || PIOCommonUtils.isRetryableCode(responseCode)) {

            extra = response.getErrorReason();
            PIOLogger.debug("PIONM oF extra: " + extra);

            // Nothing is queued when the reason is empty, which the request manager's failure path
            // always passes as null.
            if(!TextUtils.isEmpty(extra))
            {
                queueConfirmDelivery(extra);
            }
        }
    }

    /**
     * Creating the carousel notification with the necessary data
     *
     * @param intent  Contains the extras (the JSON payload) for the carousel
     * @param notifId The ID for the notification (used to look up the notification on click)
     * @return Remote views to add to the notification
     */
    RemoteViews buildCarouselNotification(Intent intent, int notifId, NotificationCompat.Builder builder) {

        // Stored but not read elsewhere in this class.
        this.notificationBuilder = builder;

        RemoteViews notifView = new RemoteViews(context.getPackageName(), R.layout.notification_carousel_layout);

        String payload = intent.getStringExtra("rsys_acar");

        RemoteViews imgView = buildCarouselViews(payload, notifView, intent, notifId);

        if (imgView != null) {
            PIOLogger.debug("PIONM bC creating notif with id: " + notifId);

            Intent leftNavIntent = new Intent(context, PIORemoteViewClickReceiver.class);
            leftNavIntent.putExtra("nav_id", R.id.notification_nav_left);
            leftNavIntent.putExtra("click_src", "nav");
            leftNavIntent.putExtra("notificationId", notifId);

            // Offsets 3001 and 4002 give left and right navigation distinct request codes so their
            // PendingIntents do not replace each other.
            PendingIntent leftNavPI = PendingIntent.getBroadcast(context, notifId + 3001, leftNavIntent, PendingIntent.FLAG_UPDATE_CURRENT|PendingIntent.FLAG_IMMUTABLE);
            imgView.setOnClickPendingIntent(R.id.notification_nav_left, leftNavPI);

            // Navigate right
            Intent rightNavIntent = new Intent(context, PIORemoteViewClickReceiver.class);
            rightNavIntent.putExtra("click_src","nav");
            rightNavIntent.putExtra("nav_id", R.id.notification_nav_right);
            rightNavIntent.putExtra("notificationId", notifId);

            PendingIntent rightNavPI = PendingIntent.getBroadcast(context, notifId + 4002, rightNavIntent, PendingIntent.FLAG_UPDATE_CURRENT|PendingIntent.FLAG_IMMUTABLE);
            imgView.setOnClickPendingIntent(R.id.notification_nav_right, rightNavPI);

            builder.setPriority(0);
        }

        return imgView;
    }

    void createDefaultChannel()
    {
        if(context == null)
        {
            PIOLogger.debug("PIONM cNC Context unavailable");
            return;
        }

        String name = "default";
        int importance = NotificationManager.IMPORTANCE_HIGH;
        // High importance; the id "RSYS_Default_Channel" must match the lookup in
        // getDefaultChannel.
        NotificationChannel channel = new NotificationChannel("RSYS_Default_Channel", name, importance);

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        if(notificationManager != null)
        {
            notificationManager.createNotificationChannel(channel);
        }
    }

    public Notification findActiveNotification(int notificationId) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        StatusBarNotification[] notifications = notificationManager.getActiveNotifications();
        Notification targetNotification = null;
        // Returns the first match only; null when the notification is no longer shown.
        for (StatusBarNotification notification : notifications) {
            if (notification.getId() == notificationId) {
                targetNotification = notification.getNotification();
                break;
            }
        }
        return targetNotification;
    }

    boolean isInitialized()
    {
        return context != null;
    }

    /**
     * Helper function to check if the push belongs to our service or not
     *
     * @param remoteMessage Firebase message object passed from the notification
     * @return True if the notification was sent by this SDK's service otherwise false
     */
    boolean isOwnMessage(RemoteMessage remoteMessage)
    {
        PIOLogger.debug("PIONM iRP");

        String rsysSrc = "";

        boolean isOwnMessage = false;

        if(remoteMessage != null)
        {
            Map<String, String> oMap = remoteMessage.getData();

            if (oMap != null && oMap.containsKey("rsys_src")) {
                rsysSrc = oMap.get("rsys_src");

                // Only messages whose rsys_src equals "orcl", case-insensitively, are handled by
                // this SDK.
                if(!TextUtils.isEmpty(rsysSrc) && rsysSrc.equalsIgnoreCase("orcl"))
                {
                    isOwnMessage = true;
                }
            }
        }

        return isOwnMessage;
    }

    NotificationChannel getDefaultChannel()
    {
        if(context == null)
        {
            PIOLogger.debug("PIONM gNC Context unavailable");
            return null;
        }

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        if(notificationManager != null)
        {
            return notificationManager.getNotificationChannel("RSYS_Default_Channel");
        }

        return null;
    }

    /**
     * Handle clicks on the notification
     *  <p>
     *      Dismisses the notification, collapses the notification shade and launches the deeplink passed in the payload, or the app if there is none
     *  </p>
     *
     * @param context The application context
     * @param intent Intent that was passed in via PendingIntent from notification
     */
    void handleNotificationClick(Context context, Intent intent) {

        // Clicks without a "dl" extra are ignored entirely, though an empty value still opens the
        // app.
        if(intent.hasExtra("dl")) {
            // -1 is used when the id is absent, cancelling nothing that was posted.
            int notificationId = intent.getIntExtra("notificationId", -1);

            // Uses the stored context, so init2 must have run first.
            NotificationManagerCompat compat = NotificationManagerCompat.from(this.context);

            // Dismiss the notification
            compat.cancel(notificationId);

            // Collapse the screen
            Intent closeNotificationShadeIntent = new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
            context.sendBroadcast(closeNotificationShadeIntent);

            Intent theIntent;
            PIOLogger.debug("PIONM hIC Launching " + intent.getStringExtra("dl"));

            // Check for NULL deeplink; handle relevant actions
            String deeplink = intent.getStringExtra("dl");

            if (!TextUtils.isEmpty(deeplink)) {
                theIntent = new Intent(Intent.ACTION_VIEW);
                theIntent.setData(Uri.parse(deeplink));
                theIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            } else {
                theIntent = new Intent(this.context, EvdeNorActivityLauncher.class);
                theIntent.putExtra("evdeNorLaunchSource", "pushNotification");
                theIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP
                        | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                // Copies every extra of the click intent so the launched activity sees the
                // original payload.
                theIntent.putExtras(intent);
            }

            try {
                context.startActivity(theIntent);
            } catch (ActivityNotFoundException anfe) {
                PIOLogger.debug("PIONM hIC " + anfe.getMessage());
            }
        }
    }

    boolean isRichPushDelayed()
    {
        return persistenceManager.getBoolean("IS_RICHPUSHDELAY");
    }

    void saveDelayedRichPush(String messageDialogDeeplink, String engagementId)
    {
        persistenceManager.putString("delayedRichPush", messageDialogDeeplink);
        // Save engagement id
        persistenceManager.putString("delayedRichPush_ei", engagementId);
    }

    /**
     * Sends a delivery confirmation for a received message to the server.
     *
     * @param responseType The API version for the confirm delivery endpoint
     * @param receivedDate Timestamp when the message was received
     */
    void sendDeliveryConfirmation(String responseType, long receivedDate) {

        PIOConfigurationManager configurationManager = PIOConfigurationManager.INSTANCE;

        String accountToken = configurationManager.getAccountToken();
        String apiKey = configurationManager.getApiKey();

        // Both account token and API key are required; otherwise nothing is sent and nothing is
        // queued.
        if(!TextUtils.isEmpty(accountToken) && !TextUtils.isEmpty(apiKey))
        {
            String eid = PIOEngagementManager.getInstance(context).getEngagementId();

            // Without an engagement id no confirmation is sent.
            if(TextUtils.isEmpty(eid))
            {
                PIOLogger.debug("PIONM sCD eid not available");
            }
            else
            {
                PIODeviceProfiler deviceProfiler = PIODeviceProfiler.INSTANCE;
                String deviceId = deviceProfiler.getDeviceId();
                String userId = PIOUserManager.INSTANCE.getUserId();

                // Append other attribs
                try
                {
                    JSONObject requestData = new JSONObject();
                    requestData.put("accountToken", accountToken);
                    requestData.put("apiKey", apiKey);
                    requestData.put("engagementId", eid);
                    requestData.put("deviceId", deviceId);
                    requestData.put("userId", userId);
                    requestData.put("messageReceivedTime", receivedDate);

                    // Convert request payload JSON to string
                    String jsonPayload = requestData.toString();
                    PIOLogger.debug("PIONM sCD requestPayload: " + jsonPayload);

                    // Send confirm delivery
                    requestManager.sendConfirmDelivery(responseType, jsonPayload);
                }
                catch(JSONException je)
                {
                    PIOLogger.debug("PIONM sCD " + je.getMessage());
                }
            }
        }
        else
        {
            PIOLogger.debug("PIONM sCD SDK not configured");
        }
    }

    /**
     * Handle remote message; process and generate Notification
     */
    void handleRemoteMessage(RemoteMessage remoteMessage)
    {
        PIOLogger.debug("PIONM hM");
        if(context == null)
        {
            PIOLogger.debug("PIONM hM Context is null... call init() first");
            return;
        }

        if(remoteMessage == null)
        {
            PIOLogger.debug("PIONM hM remoteMessage is null");
            return;
        }

        if(!isOwnMessage(remoteMessage))
        {
            PIOLogger.debug("PIONM hM Ignoring message");
            return;
        }

        // Add FCM source information
        Intent finalIntent = new Intent(remoteMessage.toIntent());
        // Rewritten to the classic receive action with an "fr" marker so downstream processing
        // treats it as an FCM delivery.
        finalIntent.setAction("com.google.android.c2dm.intent.RECEIVE");
        finalIntent.putExtra("fr", "fcmis");

        // Processing continues off this call on the application context.
        new PIOFCMAsyncTask(context.getApplicationContext()).execute(finalIntent);
    }

    void setRichPushDelayed(boolean isDelayed)
    {
        persistenceManager.putBoolean("IS_RICHPUSHDELAY", isDelayed);
    }

    /**
     * Broadcasts the stored delayed rich push, if any, to this app and clears it from storage.
     */
    void sendDelayedRichPush() {

        PIOLogger.debug("PIONM sRPM");
        String messageDialogDeepLink = persistenceManager.getString("delayedRichPush");
        // Removed before use, so the stored rich push is delivered at most once even if
        // broadcasting fails.
        persistenceManager.remove("delayedRichPush");
        String engagementId = persistenceManager.getString("delayedRichPush_ei");
        persistenceManager.remove("delayedRichPush_ei");

        if (TextUtils.isEmpty(messageDialogDeepLink)) {
            PIOLogger.debug("PIONM sRPM Rich Push Unavailable");
        } else {

            Intent intent = new Intent();
            intent.setData(Uri.parse(messageDialogDeepLink));
            intent.putExtra(EvdeNorManager.EXTRA_ENGAGEMENT_ID, engagementId);
            // Restrict the broadcast to this app's package
            String packageName = context.getPackageName();
            intent.setPackage(packageName);

            // Only receivers holding this app-scoped permission get the broadcast.
            String permission = packageName + ".permission.EVDENOR_MESSAGE";

            context.sendOrderedBroadcast(intent, permission);
        }
    }

    /**
     * Provides the registration context data (granted notification permissions).
     *
     * @return The registration data, or null if not initialized
     */
    private Map getRegistrationContext()
    {
        if (context == null)
        {
            PIOLogger.debug("PIONM gRC context is null, call init first.");
        } else {

            Map<String, String> registrationData = new HashMap<>();
            String perm = buildPermissionsJson();
            registrationData.put("perm", perm);
            return registrationData;
        }

        return null;
    }

    /**
     * Initializes the manager with the given context; only the first call has an effect.
     *
     * @param context User application context
     */
    void init2(Context context)
    {
        // Initializing components only once
        if (this.context == null) {

            this.context = context;
            //getting instance of persistence manager
            this.persistenceManager = new EvdeNorPersistenceManager(context);

            requestManager = new PIONotificationRequestManager();
            requestManager.init(context);
            // This manager receives confirm delivery results to maintain the retry queue.
            requestManager.setCompletionListener(this);
        }
    }

    /**
     * Applies a tint color to a copy of the bitmap.
     *
     * @param bitmap The bitmap to apply the tint upon
     * @param color  The tint to apply
     * @return The new bitmap
     */
    Bitmap tintBitmap(Bitmap bitmap, int color) {
        Paint paint = new Paint();

        // SRC_IN keeps the source alpha and replaces colour, so the shape keeps its outline in the
        // tint colour.
        ColorFilter colorFilter = new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN);
        paint.setColorFilter(colorFilter);

        // Create a new mutable bitmap to draw the tinted image on
        Bitmap tintedBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(tintedBitmap);
        canvas.drawBitmap(bitmap, 0, 0, paint);

        return tintedBitmap;
    }

    /**
     * Moves the carousel of an active notification to another image and posts the notification again.
     *
     * @param context
     * @param notifId
     * @param isNext
     * @param isWrap
     */
    void updateCarousel(Context context, int notifId, boolean isNext, boolean isWrap) {
        PIOLogger.debug("PIONM uCI");

        // Find the notification in the drawer according to the
        //    given notification ID
        Notification n = findActiveNotification(notifId);

        if (n != null) {
            // Found the notification so get the big view
            RemoteViews bigView = getBigContentView(context, n);

            if (bigView != null) {
                // Update the current position stored in the SharedPreferences file
                int currPos;
                // Last valid index; a stored count of 3 gives 2. With no stored count the value
                // depends on the persistence default.
                int imgCnt = persistenceManager.getInt("carousel_image_count") - 1;
                currPos = persistenceManager.getInt("carousel_position");

                if (isNext) {
                    currPos++;

                    // Moving past the last image always wraps to 0.
                    if (currPos > imgCnt) {
                        currPos = 0;
                    }
                } else {
                    // Moving back happens only when isWrap is true; otherwise the position stays
                    // the same.
                    if (isWrap) {
                        currPos--;

                        if (currPos < 0) {
                            currPos = imgCnt;
                        }
                    }
                }

                bigView.setDisplayedChild(R.id.carousel, currPos);
                n.bigContentView = bigView;
                persistenceManager.putInt("carousel_position", currPos);

                NotificationManagerCompat compat = NotificationManagerCompat.from(context);
                // Reposts the same notification object so the changed child is shown.
                compat.notify(notifId, n);
            }
        }
    }
}
