/*
 * Fetches in-app message definitions from the server on app-open events, then fetches each
 * message's HTML from the form link named in its action URI and passes the result to the local
 * event processor. A fetch is made only when fetching is enabled and the stored schedule says one
 * is due: more than 24 hours since the last successful response, no next-request time stored, or
 * that time already passed. Each message's timestamps and action URI are saved in persistence
 * under its event type before its form link is requested. The form-link success callback reads
 * them back, puts the encoded HTML into the action URI and removes the entry. onRequestFailure
 * schedules a delayed retry on the main thread when the response carries status 429.
 */
package com.evdenor.manager;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.RestrictTo;

import com.evdenor.manager.iam.EvdeNorEventAction;
import com.evdenor.manager.iam.EvdeNorMessageViewType;

import java.net.URLEncoder;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class PIOInAppMessageManager implements PIORequestCompletionListener, PIOFormLinkCompletionListener, PIOEventManager.PIOEventListener {
    /**
     * Single shared instance created by getInstance; it keeps the context passed on first
     * creation.
     */
    private static PIOInAppMessageManager instance;
    /**
     * Counts retry attempts; scheduleRetry stops scheduling once it exceeds 5 and feeds the
     * incremented value to the delay calculation.
     */
    AtomicInteger retryCounter;
    private EvdeNorPersistenceManager persistenceManager;
    private PIOInAppMessageRequestManager requestManager;
    private PIOFormLinkContentRequestManager formLinkRequestManager;
    private PIOInAppMessageListener listener;
    private Activity activity;
    private AtomicInteger requestCounter;
    private Context context;
    /**
     * Runs the delayed retries on the main looper.
     */
    Handler mainHandler;
    /**
     * Button reused by createCloseButton when set; it is detached from its old parent before
     * reuse.
     */
    private Button closeButton;

    /**
     * Registers this instance as the listener of both request managers and of the event manager,
     * so message responses, form-link responses and app-open events all come back here; both
     * counters start at 0.
     */
    private PIOInAppMessageManager(Context context) {
        this.context = context;
        persistenceManager = new EvdeNorPersistenceManager(context);

        retryCounter = new AtomicInteger();
        retryCounter.set(0);

        requestCounter = new AtomicInteger();
        requestCounter.set(0);

        mainHandler = new Handler(Looper.getMainLooper());
        requestManager = new PIOInAppMessageRequestManager();
        requestManager.init(context);
        requestManager.setListener(this);

        formLinkRequestManager = new PIOFormLinkContentRequestManager();
        formLinkRequestManager.init(context);
        formLinkRequestManager.setCompletionListener(this);

        PIOEventManager.INSTANCE.registerEventListener(this);

    }


    /**
     * Retries only while the counter is at most 5, and the check reads the value before the worker
     * thread increments it, so a call that sees 5 still runs with attempt number 6. The worker
     * thread only computes the delay; the retry itself is posted to the main handler.
     */
    private void scheduleRetry(final String formLinkUrl, final String eventType) {
        if (retryCounter.get() <= 5) {

            new Thread(
                    new Runnable() {
                        @Override
                        public void run() {
                            long waitTimeMillis = PIOCommonUtils.getRetryDelay(retryCounter.incrementAndGet());
                            PIOLogger.verbose("PIOMCM rFM waiting " + waitTimeMillis + "...");
                            // retry on the main thread once the wait time has passed
                            mainHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // Clearing the stored next-request time sends isFetchDue into
                                    // its null branch, so within the 24-hour window the fetch
                                    // below is not held back by the old schedule.
                                    setNextRequestTime(null);
                                    // The form link is refetched only when both URL and event type
                                    // are given; message-fetch retries pass nulls and skip it.
                                    if (!TextUtils.isEmpty(formLinkUrl) && !TextUtils.isEmpty(eventType)) {
                                        fetchFormLinkContent(formLinkUrl, eventType);
                                    }
                                    fetchInAppMessages();
                                }
                            }, waitTimeMillis);
                        }
                    }
            ).start();
        }
    }


    /**
     * A null response does nothing; parseMessages returns an empty list for empty text.
     */
    private void handleMessages(String jsonResponse) {
        List<PIOInAppMessage> messages = new ArrayList<>();

        if (jsonResponse != null) {
            messages = parseMessages(jsonResponse);

            // $ExplicitAppOpen messages are requested first, so their form-link requests are
            // issued ahead of the rest.
            for (PIOInAppMessage inAppMessage : messages) {
                if (inAppMessage.getEventType().equals("$ExplicitAppOpen"))
                    fetchMessageContent(inAppMessage);
            }

            // Then every parsed message is requested, in response order.
            for (PIOInAppMessage inAppMessage : messages) {
                fetchMessageContent(inAppMessage);
            }
        }
    }


    /**
     * Stored as formatted text; getModifiedSince parses it back with the same date pattern.
     */
    private void setModifiedSince(String modifiedSinceTS) {
        persistenceManager.putString("iam_modifiedSince", modifiedSinceTS);
    }


    /**
     * A null value clears the schedule; isFetchDue treats a missing or unparseable time as due.
     */
    final void setNextRequestTime(String nextRequestTimeTS) {
        persistenceManager.putString("iam_next_req_time", nextRequestTimeTS);
    }


    /**
     * Keeps start, expiry and action URI as one string set stored under the event type. Each value
     * carries a prefix because a set has no order, and onSuccess tells them apart by it; string
     * concatenation writes a null field as the text null after its prefix.
     */
    private void saveMessageState(PIOInAppMessage message) {
        if (message != null) {
            String eventType = message.getEventType();
            Set<String> messageSet = new HashSet<>();

            messageSet.add("_startts" + message.getStartTimestamp());
            messageSet.add("_endts" + message.getExpiryTimestamp());
            messageSet.add("_actionuri" + message.getActionUri());
            persistenceManager.putStringSet(eventType, messageSet);
        }
    }


    /**
     * Tracks an app-open event only for $ExplicitAppOpen actions and only while the lifecycle
     * manager reports the app as OPEN; other event types and app states do nothing.
     */
    private void trackAppOpen(EvdeNorEventAction iamInlineEvent) {
        String formAction = iamInlineEvent.getEventType();
        if (formAction.equals("$ExplicitAppOpen")) {
            PIOAppLifecycleManager.AppStatus pioAppStatusEnum = PIOAppLifecycleManager.INSTANCE.getAppStatus();
            if (pioAppStatusEnum.equals(PIOAppLifecycleManager.AppStatus.OPEN)) {//track only while the app is open
                PIOLogger.verbose("PIOIAMM tIAM Tracking IAM: " + formAction + ", " + iamInlineEvent.getActionUri());
                EvdeNorManager.getInstance(context).trackEvent("$ExplicitAppOpen");
            }
        }
    }

    /**
     * Hands an action to the local event processor only when its action URI is non-empty and
     * isSupportedUri accepts it; a null built action is dropped.
     */
    private void processLocalEvent(EvdeNorEventAction iamInlineEvent) {
        PIOLogger.verbose("PIOIAMM sE");
        EvdeNorLocalEventProcessor evdeNorLocalEventProcessor = EvdeNorLocalEventProcessor.getInstance(context);
        String formAction = iamInlineEvent.getActionUri();
        if (!TextUtils.isEmpty(formAction)) {
            if (PIOCommonUtils.isSupportedUri(context, Uri.parse(formAction))) {
                EvdeNorEventAction newUserEventAction = evdeNorLocalEventProcessor.buildEventAction(iamInlineEvent);
                if (newUserEventAction != null) {
                    evdeNorLocalEventProcessor.processEventAction(newUserEventAction);
                }
            }
        }
    }

    /**
     * The event type travels with the request and comes back in onSuccess or onFailure, where it
     * is the key for the saved message state.
     */
    final void fetchFormLinkContent(String formLinkUrl, String eventType) {
        PIOLogger.verbose("PIOIAMM fFLIAM formLinkUrl :" + formLinkUrl);
        if (!TextUtils.isEmpty(formLinkUrl))
            formLinkRequestManager.fetchFormLink(formLinkUrl, eventType);
        else
            PIOLogger.info("[PIOInApp] Formlink URL not available to fetch the content.");
    }

    /**
     * Width for a reused close button, bounded above by 30% of screen width and below by 30dp in
     * pixels. A width of 0 (not laid out yet) gives the upper bound, a width outside the bounds
     * gives 30dp, and any other width is kept. Example on a 1080px wide screen where 30dp is 90px:
     * the upper bound is 324, width 0 gives 324, 200 stays 200, and both 400 and 60 give 90.
     */
    private int computeButtonSize(Activity activity, final Button closeButton) {
        final DisplayMetrics displayMetrics = activity.getResources().getDisplayMetrics();
        final int buttonWidth = (int) (0.3 * displayMetrics.widthPixels);
        final int buttonHeight = PIOCommonUtils.dpToPx(activity, 30);
        int finalWidth = buttonWidth;

        int width = closeButton.getWidth();
        if (closeButton.getWidth() != 0) {
            if (width > buttonWidth || width < buttonHeight)
                finalWidth = buttonHeight;
            else
                finalWidth = width;
        }
        return finalWidth;
    }


    /**
     * Defaults to enabled when the flag was never stored.
     */
    private boolean isFetchEnabled() {
        return persistenceManager.getBoolean("inAppFetchEnabled", true);
    }

    /**
     * Lazily creates the instance; later calls return it whatever context they pass.
     */
    public static PIOInAppMessageManager getInstance(Context context) {
        if (instance == null) {
            instance = new PIOInAppMessageManager(context);
        }
        return instance;
    }

    /**
     * Returns null when nothing is stored or the stored text fails to parse with the offset-aware
     * pattern.
     */
    private Date getNextRequestTime() {
        String nextRequestTS = persistenceManager.getString("iam_next_req_time");
        PIOLogger.verbose("PIOIAM gNRTS nextRequestTime: " + nextRequestTS);
        PIOLogger.verbose("[PIOInApp] Current date: " + PIOCommonUtils.getCurrentDate() + " InApp messages will be next fetched on date: " + nextRequestTS);
        Date nextRequestTime = null;

        if (!TextUtils.isEmpty(nextRequestTS)) {
            try {
                nextRequestTime = PIOCommonUtils.parseDate(nextRequestTS, "yyyy-MM-dd'T'HH:mm:ssZZZZZ");
            } catch (ParseException e) {
                PIOLogger.info("PIOIAM gNRTS " + e.getMessage());
            }
        }

        return nextRequestTime;
    }


    /**
     * Due when the hours since the last successful message response exceed 24, when no
     * next-request time is stored, or when comparing the stored time against now gives a negative
     * result. Example: last success 30 hours ago gives 30 > 24, so the schedule is cleared and the
     * fetch is due; last success 5 hours ago with a next time 2 hours ahead gives not due.
     */
    private boolean isFetchDue() {
        Date modifiedSince = getModifiedSince();
        Date currentDateTime = new Date();
        PIOLogger.verbose("PIOIAMM iTFF modifiedSince: " + modifiedSince + " | currentDT: " + currentDateTime);
        PIOLogger.verbose("PIOIAMM iTFF nextRequestTS: " + getNextRequestTime() + " | currentDT: " + currentDateTime);

        long hoursElapsed = PIOCommonUtils.getTimeDifference(modifiedSince, currentDateTime, TimeUnit.HOURS);

        //If more than 24 hrs are elapsed --> Return Yes
        if (hoursElapsed > 24) {
            // Clearing the server schedule here keeps it from deciding later checks once the
            // 24-hour rule has forced a fetch.
            setNextRequestTime(null);
            return true;
        } else {

            Date nextRequestTime = getNextRequestTime();
            if (nextRequestTime != null) {
                int compare = PIOCommonUtils.compareDates(nextRequestTime, currentDateTime);
                if (compare < 0) {
                    return true;
                }
            } else {
                return true;
            }
        }


        return false;
    }


    /**
     * Reads the url query parameter of the action URI, which is the form link whose content is
     * fetched.
     */
    private String getFormLinkUrl(Uri actionUrl) {
        String formLinkURL = PIOCommonUtils.getUriParameter(actionUrl, "url", context);
        PIOLogger.info("PIOIAMM pFLUFAU : " + formLinkURL);
        return formLinkURL;
    }


    /**
     * next_req_time is stored before messages are read, so the schedule is saved, or cleared when
     * absent, even if a later entry fails. A JSONException stops parsing and returns the messages
     * collected so far; empty input gives an empty list.
     */
    private List<PIOInAppMessage> parseMessages(String jsonResponse) {
        PIOLogger.verbose("PIOIAMM sM parseIAMMessages");
        List<PIOInAppMessage> messages = new ArrayList<>();

        if (!TextUtils.isEmpty(jsonResponse)) {
            PIOCommonUtils.logJson(jsonResponse);

            try {
                JSONObject rootObject = new JSONObject(jsonResponse);
                String nextReqTime = PIOCommonUtils.getJsonString(rootObject, "next_req_time");
                nextReqTime = !TextUtils.isEmpty(nextReqTime) ? nextReqTime.replaceAll("Z$", "+00:00") : nextReqTime; //trailing 'Z' becomes '+00:00'
                setNextRequestTime(nextReqTime);
                JSONArray messagesArray = rootObject.optJSONArray("event_actions");

                if (messagesArray != null) {
                    for (int index = 0; index < messagesArray.length(); index++) {
                        JSONObject messageObject = messagesArray.optJSONObject(index);
                        // ei becomes the message's engagement id.
                        String engagementId = PIOCommonUtils.getJsonString(messageObject, "ei");
                        JSONObject p_eventAction = messageObject.optJSONObject("p_event_action");

                        String eventType = PIOCommonUtils.getJsonString(p_eventAction, "event_type");

                        String startTimestamp = PIOCommonUtils.getJsonString(p_eventAction, "start_ts");
                        startTimestamp = !TextUtils.isEmpty(startTimestamp) ? startTimestamp.replaceAll("Z$", "+00:00") : startTimestamp; //trailing 'Z' becomes '+00:00'

                        String expiryTimestamp = PIOCommonUtils.getJsonString(p_eventAction, "expiry_ts");
                        expiryTimestamp = !TextUtils.isEmpty(expiryTimestamp) ? expiryTimestamp.replaceAll("Z$", "+00:00") : expiryTimestamp; //trailing 'Z' becomes '+00:00'

                        String actionUrlLocal = PIOCommonUtils.getJsonString(p_eventAction, "action_uri");
                        // Underscore schemes are rewritten before the text is parsed into a Uri.
                        actionUrlLocal = fixUriScheme(actionUrlLocal);

                        PIOInAppMessage message = new PIOInAppMessage();
                        message.setEngagementId(engagementId);
                        message.setStartTimestamp(startTimestamp);
                        message.setExpiryTimestamp(expiryTimestamp);
                        // A null result leaves the action URI unset, but the message is still
                        // added.
                        if (actionUrlLocal != null) {
                            message.setActionUri(Uri.parse(actionUrlLocal));
                        }
                        message.setEventType(eventType);

                        messages.add(message);
                    }
                }
            } catch (JSONException e) {
                PIOLogger.info("PIOMCM sM " + e.getMessage());
            }
        }

        return messages;
    }

    /**
     * Any exception while parsing or rebuilding returns the input unchanged; when the scheme has
     * no underscore the URI is still rebuilt, with its original scheme.
     */
    private String fixUriScheme(String uri) {
        try {
            Uri parsedUri = Uri.parse(uri);
            String scheme = parsedUri.getScheme();

            // If the normalized scheme contains an underscore, rebuild it as 'pio-' plus the extracted suffix
            String sanitizedScheme = PIOCommonUtils.normalizeScheme(scheme);

            if (!TextUtils.isEmpty(sanitizedScheme) && sanitizedScheme.contains("_")) {
                sanitizedScheme = PIOCommonUtils.getSchemeSuffix(sanitizedScheme);
                if (!TextUtils.isEmpty(sanitizedScheme)) {
                    scheme = "pio-" + sanitizedScheme;
                }
            }

            uri = parsedUri.buildUpon().scheme(scheme).build().toString();
        } catch (Exception e) {
            PIOLogger.verbose("PIOIAMM pAUS " + "Invalid uri: " + e.getMessage());
        }

        return uri;
    }

    /**
     * Called on each fetch attempt, even when the fetch is then skipped as not due.
     */
    private void purgeExpiredMessages() {
        PIOLogger.verbose("PIOIAMM pEIAM Purging any expired messages ::");
        EvdeNorLocalEventProcessor.getInstance(context).purgeExpiredEvents();
    }

    /**
     * The state is saved before the form link is requested because onSuccess looks it up by event
     * type; without it the response is dropped. Messages with no url parameter are only logged.
     */
    private void fetchMessageContent(PIOInAppMessage inAppMessage) {
        Uri uri = inAppMessage.getActionUri();

        String formLinkURL = getFormLinkUrl(uri);
        if (!TextUtils.isEmpty(formLinkURL)) {
            PIOLogger.info("FormLink :: " + formLinkURL);
            PIOLogger.info("[PIOInApp] Fetch HTML content for InApp message, Formlink URL: " + formLinkURL);
            saveMessageState(inAppMessage);
            fetchFormLinkContent(formLinkURL, inAppMessage.getEventType());
        } else {
            PIOLogger.info("[PIOInApp] HTML content URL is not available for the InApp message: " + inAppMessage.toString());
        }
    }

    /**
     * Rebuilds the event action from the state saved under this event type, then removes that
     * entry, so a second response for the same type finds nothing and does nothing. A null event
     * type or a missing or empty entry also drops the response.
     */
    @Override
    public void onSuccess(PIOInternalResponse pioInternalResponse, String eventType) {
        PIOLogger.verbose("PIOIAMM oS FormlinkResp ::" + pioInternalResponse.getContent() + "EventType ::" + eventType);
        PIOLogger.info("[PIOInApp] Response received for fetching HTML content for InApp message. Response: " + pioInternalResponse.getContent());

        EvdeNorEventAction eventAction = new EvdeNorEventAction();
        if (eventType != null) {
            Set<String> eventSet = persistenceManager.getStringSet(eventType);
            if (eventSet != null && eventSet.size() > 0) {

                List<String> eventList = new ArrayList<>(eventSet);
                if (eventList.size() > 0) {
                    Iterator<String> eventIterator = eventList.iterator();
                    while (eventIterator.hasNext()) {
                        String eventActionDetail = eventIterator.next();
                        PIOLogger.verbose("PIOIAMM oS eventActionDetail: " + eventActionDetail);

                        // Each stored value is recognised by its prefix, which is removed to
                        // recover the raw value.
                        if (eventActionDetail.startsWith("_startts")) {
                            eventAction.setStartTimestamp(eventActionDetail.replace("_startts", ""));
                        } else if (eventActionDetail.startsWith("_endts")) {
                            eventAction.setExpiryTimestamp(eventActionDetail.replace("_endts", ""));
                        } else if (eventActionDetail.startsWith("_actionuri")) {
                            String actionUri = eventActionDetail.replace("_actionuri", "");
                            actionUri = actionUri.substring(0, actionUri.indexOf("url"));
                            String html = "";
                            try {
                                // If encoding fails, the URI keeps only the cut prefix, with no
                                // html parameter.
                                html = URLEncoder.encode(pioInternalResponse.getContent(), "UTF-8");
                                actionUri += "html=" + html;
                            } catch (Exception e) {
                                PIOLogger.verbose("PIOIAMM oS Exception: " + e.getMessage());
                            }

                            PIOLogger.verbose("PIOIAMM oS action uri: " + actionUri);
                            eventAction.setActionUri(actionUri);
                        }
                    }

                }
                persistenceManager.remove(eventType);

                eventAction.setEventType(eventType);
                // Processing runs before tracking; both receive the same rebuilt action.
                processLocalEvent(eventAction);
                trackAppOpen(eventAction);
            }
        }
    }

    /**
     * Only logs; the state saved for this event type stays in persistence.
     */
    @Override
    public void onFailure(PIOInternalResponse pioInternalResponse, String eventType) {
        PIOLogger.info("Error occurred while fetching formlink for eventType :: " + eventType + ": Error reason :: " + pioInternalResponse.getContent());
        PIOLogger.info("[PIOInApp] Fetch HTML content for InApp message failed. Error: " + pioInternalResponse.getContent());
    }

    /**
     * A fetch is triggered only when in-app is enabled in configuration, and only by the three
     * app-open event types; other events are ignored.
     */
    @Override
    public void onEventTriggered(PIOEvent event) {
        PIOLogger.verbose("PIOIAMM oET " + event);
        if (PIOConfigurationManager.INSTANCE.isInAppEnabled() && event != null) {
            /* Possible IAM Events: $ExplicitAppOpen, $PushAppOpen, $DeepLinkAppOpen */
            switch (event.getEventType()) {
                case "$DeepLinkAppOpen":
                case "$ExplicitAppOpen":
                case "$PushAppOpen":
                    fetchInAppMessages();
                    break;
            }
        }
    }

    /**
     * The JSON is parsed only to check that it is valid. Only valid JSON sets the last-success
     * time to now and goes on to handleMessages, which parses it again; invalid JSON leaves the
     * schedule untouched.
     */
    @Override
    public void onRequestSuccess(PIOInternalResponse pioInternalResponse) {
        if (pioInternalResponse != null) {
            PIOLogger.info("PIOIAMM oS JsonResponse for IAM Fetch :: " + pioInternalResponse.getContent());
            try {
                JSONObject json = new JSONObject(pioInternalResponse.getContent());
                // This timestamp starts the 24-hour window that isFetchDue checks.
                setModifiedSince(PIOCommonUtils.getCurrentTimestamp("yyyy-MM-dd'T'HH:mm:ssZZZZZ"));
                PIOLogger.info("[PIOInApp] Response received for fetching InApp messages. Response: " + pioInternalResponse.getContent());
                handleMessages(pioInternalResponse.getContent());
            } catch (JSONException e) {
                PIOLogger.verbose(e.getMessage());
            }
        }
    }

    /**
     * Only status 429 schedules a retry, with no form link to refetch; other failures are just
     * logged.
     */
    @Override
    public void onRequestFailure(PIOInternalResponse pioInternalResponse) {
        PIOLogger.verbose("PIOIAMM oF Error while getting messages");
        PIOLogger.verbose("PIOIAMM oF Reason: " + pioInternalResponse.getContent());
        PIOLogger.info("[PIOInApp] Fetch InApp messages failed. Error: " + pioInternalResponse.getContent());
        if (pioInternalResponse.getStatusCode() == 429) {
            scheduleRetry(null, null);
        }
    }

    /**
     * Fetch In-App messages
     */
    void fetchInAppMessages() {
        // Steps run in order: enabled flag, purge of expired events, due check, then the request;
        // the request manager itself drops a call while one is in flight.
        if (isFetchEnabled()) {
            purgeExpiredMessages();

            if (isFetchDue()) {
                PIOLogger.verbose("PIOIAMM fIAM fetching messages ");
                PIOLogger.info("[PIOInApp] Fetch InApp messages initiated.");
                requestManager.fetch();
            } else {
                PIOLogger.verbose("PIOIAMM fIAM Skipping fetch...");
                PIOLogger.info("[PIOInApp] Not fetching In-App messages. Error: Next-fetch time is not reached.");
            }
        } else {
            PIOLogger.verbose("PIOIAMM fIAM In App Msgs fetch is disabled");
            PIOLogger.info("[PIOInApp] Not making In-App messages fetch request as In-App fetch is not enabled or SDK not configured. Call `setInAppMessageFetchEnabled()` to fetch the In-App messages and `configure()` to configure the SDK with correct API Key and Account Token");
        }
    }

    /**
     * Defaults to 100 when no height is stored.
     */
    public int getBannerHeight() {
        return persistenceManager.getInt("bannerHeight", 100);
    }

    /**
     * Reuses the cached button when present, detaching it first because a view can have only one
     * parent; its width comes from its existing layout params or computeButtonSize, and its height
     * is fixed at 30dp. Otherwise it makes a 30dp square button with the close drawable.
     */
    public Button createCloseButton(Activity activity, EvdeNorMessageViewType evdeNorMessageViewType) {
        Button iamCloseButton;
        RelativeLayout.LayoutParams params;
        if (this.closeButton != null) {
            if (this.closeButton.getParent() != null)
                ((ViewGroup) this.closeButton.getParent()).removeView(this.closeButton);
            iamCloseButton = this.closeButton;

            if (iamCloseButton.getLayoutParams() == null) {
                params = new RelativeLayout.LayoutParams(computeButtonSize(this.activity, this.closeButton), PIOCommonUtils.dpToPx(this.activity, 30));
            } else {
                ViewGroup.LayoutParams iamlayoutParams = this.closeButton.getLayoutParams();
                params = new RelativeLayout.LayoutParams(iamlayoutParams.width, PIOCommonUtils.dpToPx(this.activity, 30));
            }
        } else {
            iamCloseButton = new Button(activity);
            iamCloseButton.setBackgroundResource(R.drawable.evdenor_ic_close);
            params = new RelativeLayout.LayoutParams(PIOCommonUtils.dpToPx(activity, 30), PIOCommonUtils.dpToPx(activity, 30));
        }
        // Interstitial gets 5dp top and right margins, fullscreen 10dp top and 6dp right; other
        // view types get none.
        switch (evdeNorMessageViewType) {
            case INTERSTITIAL:
                params.setMargins(0, PIOCommonUtils.dpToPx(context, 5), PIOCommonUtils.dpToPx(context, 5), 0);
                break;
            case FULLSCREEN:
                params.setMargins(0, PIOCommonUtils.dpToPx(context, 10), PIOCommonUtils.dpToPx(context, 6), 0);
                break;
        }

        // -1 is RelativeLayout.TRUE, which pins the button to the parent's top right corner.
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, -1);
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP, -1);

        iamCloseButton.setLayoutParams(params);
        return iamCloseButton;
    }

    /**
     * Returns null when nothing is stored or the text does not parse.
     */
    Date getModifiedSince() {
        Date modifiedSince = null;
        //fetch from persistence
        String modifiedSinceTS = persistenceManager.getString("iam_modifiedSince");
        PIOLogger.verbose("PIOIAMM gMS modifiedSince: " + modifiedSinceTS);
        if (!TextUtils.isEmpty(modifiedSinceTS)) {
            try {
                modifiedSince = PIOCommonUtils.parseDate(modifiedSinceTS, "yyyy-MM-dd'T'HH:mm:ssZZZZZ");
            } catch (ParseException e) {
                PIOLogger.info("PIOIAMM gMS " + e.getMessage());
            }
        }

        return modifiedSince;
    }


    /**
     * Defaults to showing the status bar when the flag was never stored.
     */
    public boolean isStatusBarHidden() {
        return persistenceManager.getBoolean("hide_status_bar", false);
    }

    /**
     * Does nothing when no listener is set.
     */
    public void notifyMessageClosed() {
        if (this.listener != null)
            this.listener.onInAppMessage();
    }

}
