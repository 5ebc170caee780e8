/*
 * Tracks the lifecycle state of each app activity to tell whether the app is open, which activity
 * is in the foreground, and how the app was opened. Once registered with the Application, the
 * callbacks write each activity's latest state into a shared concurrent map, skipping the SDK's
 * own launcher and permission activities. On the first resume after the app was last seen closed,
 * the launching intent is inspected and at most one of three open events is sent through
 * EvdeNorManager. A stop that leaves no created, started or resumed activity re-arms that check.
 */
package com.evdenor.manager;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.RestrictTo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public enum PIOAppLifecycleManager implements Application.ActivityLifecycleCallbacks {
    // singleton
    INSTANCE;

    /**
     * Maps each Activity instance to its latest ActivityStatus; entries stay through pause and
     * stop and are removed only on destroy.
     */
    private ConcurrentHashMap activityStates;
    /**
     * Set once by register() so the callbacks are never added to the Application twice.
     */
    private boolean registered;
    private List ignoredActivities;
    /**
     * False until the first counted resume runs the open-intent check; reset in onActivityStopped
     * when the app becomes closed.
     */
    private boolean appOpenChecked;


    // An enumeration of the possible states an activity can have
    private enum ActivityStatus {
        CREATED, STARTED, RESUMED, STOPPED, PAUSED
    }

    enum AppStatus {
        OPEN,
        CLOSED
    }

    PIOAppLifecycleManager() {
        PIOLogger.verbose("PIOALM init ");

        if (activityStates == null)
            activityStates = new ConcurrentHashMap();
        registered = false;

        // Matched by exact class, so subclasses of these activities are still counted.
        ignoredActivities = new ArrayList();
        ignoredActivities.add(EvdeNorActivityLauncher.class);
        ignoredActivities.add(PIOPermissionsActivity.class);
    }

    /**
     * Sends an event only for a VIEW action, an action containing .NOTIFICATIONPRESSED, or MAIN
     * with the LAUNCHER category; any other intent, or a null one, sends nothing.
     */
    private void checkAppOpenIntent(Activity activity) {
        PIOLogger.verbose("PIOALM cIAMD activity: " + activity.getComponentName());

        Intent intent = activity.getIntent();

        if (intent != null) {
            String action = intent.getAction();
            Set<String> categories = intent.getCategories();
            PIOLogger.verbose("PIOALM cIAMD action: " + action);

            if (!TextUtils.isEmpty(action) && (action.equalsIgnoreCase("android.intent.action.VIEW") || action.contains(".NOTIFICATIONPRESSED")
                    || (action.equalsIgnoreCase("android.intent.action.MAIN") && categories != null && !categories.isEmpty() && categories.contains("android.intent.category.LAUNCHER")))) {
                Bundle intentExtras = null;

                intentExtras = intent.getExtras();
                // Missing extras, a missing key or an empty source all fall through to
                // $ExplicitAppOpen.
                if (intentExtras != null) {
                    PIOLogger.verbose("PIOALM cIAMD extras not null");
                    // A non-empty evdeNorLaunchSource decides the outcome alone: pushNotification
                    // gives $PushAppOpen and deeplink gives $DeepLinkAppOpen. Any other value
                    // returns with no event, so $ExplicitAppOpen is skipped.
                    if (intentExtras.containsKey("evdeNorLaunchSource")) {
                        String source = intentExtras.getString("evdeNorLaunchSource");
                        PIOLogger.verbose("PIOALM cIAMD source: " + source);
                        if (!TextUtils.isEmpty(source)) {
                            PIOLogger.verbose("PIOALM cIAMD source: " + source + ", const: pushNotification");
                            if (source.equals("pushNotification")) {
                                // App opened from a push notification
                                EvdeNorManager.getInstance(activity.getApplicationContext()).trackEvent("$PushAppOpen");
                            } else if (source.equals("deeplink")) {
                                // App opened from a deep link
                                EvdeNorManager.getInstance(activity.getApplicationContext()).trackEvent("$DeepLinkAppOpen");
                            }
                            return;
                        }
                    }
                }

                // No known launch source: the app was opened explicitly
                EvdeNorManager.getInstance(activity.getApplicationContext()).trackEvent("$ExplicitAppOpen");
            }
        }
    }

    /**
     * PAUSED and STOPPED entries count as closed, so the app is OPEN if any tracked activity is
     * CREATED, STARTED or RESUMED, and CLOSED when the map is empty. Example: one activity STOPPED
     * and another CREATED gives OPEN.
     */
    AppStatus getAppStatus() {
        if (activityStates != null && (activityStates.containsValue(ActivityStatus.CREATED) || activityStates.containsValue(ActivityStatus.STARTED) || activityStates.containsValue(ActivityStatus.RESUMED)))
            return AppStatus.OPEN;
        else
            return AppStatus.CLOSED;
    }

    /**
     * Synchronized together with the registered flag so concurrent calls add the callbacks once;
     * clearing appOpenChecked makes the next counted resume run the open check.
     */
    synchronized void register(Application application) {
        if (!registered) {
            registered = true;
            appOpenChecked = false;
            application.registerActivityLifecycleCallbacks(this);
        }
    }

    /**
     * Scans every entry and keeps the last RESUMED activity it meets; with several RESUMED entries
     * the pick depends on the map's iteration order. Returns null if none is resumed.
     */
    public Activity getForegroundActivity() {
        Activity activity = null;
        for (Object o : activityStates.entrySet()) {
            Map.Entry pair = (Map.Entry) o;
            if (pair.getValue() == ActivityStatus.RESUMED) {
                activity = (Activity) pair.getKey();
            }
        }
        PIOLogger.verbose("PIOALM gFA "  + activity);
        return activity;
    }

    @PIOGenerated
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        PIOLogger.verbose("PIOALM oAC " +  activity.getComponentName());
        // Ignored activities never enter the map, so they neither keep the app OPEN nor trigger
        // the open check.
        if (ignoredActivities != null && ignoredActivities.contains(activity.getClass())) {
            PIOLogger.verbose("PIOALM oAC Not counting PIO Activity " +activity.getComponentName());
            return;
        }
        // Entries are keyed by Activity instance, so two instances of one class are tracked
        // separately.
        activityStates.put(activity, ActivityStatus.CREATED);
    }

    @PIOGenerated
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        PIOLogger.verbose("PIOALM oASIS " +  activity.getComponentName());
    }

    @PIOGenerated
    public void onActivityDestroyed(Activity activity) {
        PIOLogger.verbose("PIOALM oAD " +  activity.getComponentName());
        if (ignoredActivities != null && ignoredActivities.contains(activity.getClass())) {
            PIOLogger.verbose("PIOALM oAD Not counting PIO Activity " +activity.getComponentName());
            return;
        }
        activityStates.remove(activity);
    }

    @PIOGenerated
    public void onActivityPaused(Activity activity) {
        PIOLogger.verbose("PIOALM oAP " +  activity.getComponentName());
        if (ignoredActivities != null && ignoredActivities.contains(activity.getClass())) {
            PIOLogger.verbose("PIOALM oAP Not counting PIO Activity " +activity.getComponentName());
            return;
        }
        activityStates.put(activity, ActivityStatus.PAUSED);
    }

    @PIOGenerated
    public void onActivityResumed(Activity activity) {
        PIOLogger.verbose("PIOALM oAR " +  activity.getComponentName());
        if (ignoredActivities != null && ignoredActivities.contains(activity.getClass())) {
            PIOLogger.verbose("PIOALM oAR Not counting PIO Activity " +activity.getComponentName());
            return;
        }
        // Stored before the check, so the activity already counts as resumed when the open event
        // is tracked.
        activityStates.put(activity, ActivityStatus.RESUMED);
        // Only the first resume after the app was closed is checked for an open event.
        if (!appOpenChecked) {
            appOpenChecked = true;
            checkAppOpenIntent(activity);
        }
    }

    @PIOGenerated
    public void onActivityStarted(Activity activity) {
        PIOLogger.verbose("PIOALM oAStr " +  activity.getComponentName());
        // Do not count PIO activity as any other activity in application
        if (ignoredActivities != null && ignoredActivities.contains(activity.getClass())) {
            PIOLogger.verbose("PIOALM oAStr Not counting PIO Activity " +activity.getComponentName());
            return;
        }
        activityStates.put(activity, ActivityStatus.STARTED);
    }

    @PIOGenerated
    public void onActivityStopped(Activity activity) {
        PIOLogger.verbose("PIOALM oAStp " +  activity.getComponentName());
        // Do not count PIO activity as any other activity in application
        if (ignoredActivities != null && ignoredActivities.contains(activity.getClass())) {
            PIOLogger.verbose("PIOALM oAStp Not counting PIO Activity " +activity.getComponentName());
            return;
        }
        activityStates.put(activity, ActivityStatus.STOPPED);
        // A stop caused by a configuration change never re-arms the check, so the recreated
        // activity's resume sends no second open event. Example: with one activity, pressing home
        // makes it STOPPED, nothing is CREATED, STARTED or RESUMED, the status is CLOSED, and the
        // next resume checks the intent again.
        if (!activity.isChangingConfigurations() && getAppStatus() == AppStatus.CLOSED) {
            appOpenChecked = false;
        }
    }

}
