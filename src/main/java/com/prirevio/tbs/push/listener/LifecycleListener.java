/*
 * Keeps PushManager informed of the foreground activity through Android's lifecycle callbacks.
 * Resume sets the activity and then runs the pending action; pause clears it. The other callbacks
 * do nothing.
 */
package com.prirevio.tbs.push.listener;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.prirevio.tbs.push.implementation.PushManager;

/**
 * Tells the push manager which activity is in front, and runs a pending notification action once
 * an activity is resumed.
 */
public class LifecycleListener implements Application.ActivityLifecycleCallbacks {

	@Override
	public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
	}

	@Override
	public void onActivityStarted(Activity activity) {
	}

	@Override
	public void onActivityResumed(Activity activity) {
		// The activity is set first, so a pending action that reads the running activity sees the
		// resumed one.
		PushManager.getInstance().setRunningActivity(activity);
		PushManager.getInstance().processPendingAction();
	}

	@Override
	public void onActivityPaused(Activity activity) {
		// Cleared on pause, so between one activity pausing and the next resuming there is no
		// running activity.
		PushManager.getInstance().setRunningActivity(null);
	}

	@Override
	public void onActivityStopped(Activity activity) {
	}

	@Override
	public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
	}

	@Override
	public void onActivityDestroyed(Activity activity) {
	}
}
