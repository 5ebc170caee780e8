/*
 * Central singleton for push notifications that holds the application context, the push
 * preferences and the running activity. It coordinates token registration, opt-in sync with the
 * server and execution of stored notifications. start or the settings checkbox lead to
 * startPushRegistration, which either launches RegistrationIntentService or directly checks the
 * opt-in sync. processPendingAction takes the stored notification, launches the app if no activity
 * is live, and dispatches MENSAJE, URL or CUSTOM actions, reporting PUSH notifications as opened.
 * Subclasses supply notification resources and the server calls behind invokeOpt and
 * invokeUpdateNotificacion.
 */
package com.prirevio.tbs.push.implementation;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.prirevio.core.tunnel.Device;
import com.prirevio.core.tunnel.TunnelDescriptor;
import com.prirevio.core.util.StringUtils;
import com.prirevio.tbs.push.core.ws.TunnelDescriptorTBS;
import com.prirevio.tbs.push.google.RegistrationIntentService;
import com.prirevio.tbs.push.listener.LifecycleListener;
import com.prirevio.tbs.push.listener.OptInListener;
import com.prirevio.tbs.push.model.Notification;
import com.prirevio.tbs.push.model.NotificationStatus;
import com.prirevio.tbs.push.preferences.PushPreferencesDAO;
import com.prirevio.tbs.push.task.OptTask;
import com.prirevio.tbs.push.task.UpdateNotificationTask;
import com.prirevio.tbs.push.ws.opt.OptDto;
import com.prirevio.ubika.platform.R;
import com.prirevio.ubika.platform.log.Log;

import java.util.Date;

public abstract class PushManager {

	private static PushManager instance;
	private static final int PLAY_SERVICES_RESOLUTION_REQUEST = 9000;

	protected Context context;
	private PushPreferencesDAO preferencesDAO;
	private OptInListener optListener;

	private Activity runningActivity;

	public PushManager(Application application) {
		// The static instance is overwritten by each construction, so getInstance returns the last
		// manager built, and null before any is built.
		instance = this;
		context = application.getApplicationContext();
		instance.preferencesDAO = new PushPreferencesDAO(context);
		application.registerActivityLifecycleCallbacks(new LifecycleListener());
	}

	private boolean checkPlayServices() {
		GoogleApiAvailability googleAPI = GoogleApiAvailability.getInstance();
		int result = googleAPI.isGooglePlayServicesAvailable(context);
		if (result != ConnectionResult.SUCCESS) {

			// A resolution dialog needs a live activity; without one the error is only logged.
			// Either way registration is skipped.
			if (googleAPI.isUserResolvableError(result) && this.getRunningActivity() != null) {
				googleAPI.getErrorDialog(this.getRunningActivity(), result, PLAY_SERVICES_RESOLUTION_REQUEST)
					.show();
			} else {
				Log.e("This device is not supported by Google Play Services.");
			}
			return false;
		}
		return true;
	}

	public static PushManager getInstance() {
		return instance;
	}

	public void createPushSettings(CheckBox checkbox) {
		// Toggling the box saves the choice and reruns registration, so opting out also reaches
		// verifyOptInSync and the server.
		checkbox.setChecked(preferencesDAO.isUserOptIn());
		checkbox.setText(R.string.notification_settings_push_desc);
		checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				preferencesDAO.setUserOptIn(isChecked);
				startPushRegistration();
			}
		});
	}

	protected void executeAction(final Notification notification) throws Exception {

		Log.d("Processing pending notification: " + notification.getAction());
		// The stored notification is cleared before acting so it is not executed again on the next
		// processPendingAction.
		preferencesDAO.setNotification(null);

		final String value = notification.getValue();
		final String action = notification.getAction();

		// A string switch on a null action throws NullPointerException; unknown actions run
		// nothing but are still reported as opened below.
		switch (action) {
			case "MENSAJE":
				executeMessageAction(value);
				break;
			case "URL":
				executeUrlAction(value);
				break;
			case "CUSTOM":
				executeCustomAction(value);
				break;
		}

		if (notification.getType().equals("PUSH")) {
			UpdateNotificationTask update = new UpdateNotificationTask(context,
				notification.getId(), NotificationStatus.OPEN);
			update.execute();
		}
	}

	protected void executeCustomAction(String customData) {

		Log.i("Custom Notification.");
	}

	protected void executeMessageAction(String message) {

		final AlertDialog.Builder dialog;

		Activity activity = this.getRunningActivity();
		// Falls back to the application context when no live activity exists; show is posted to
		// the main looper so callers on any thread can use it.
		dialog = new AlertDialog.Builder(activity != null ? activity : context);
		dialog.setTitle(this.getNotificationTitle());
		dialog.setMessage(message);

		Handler mainHandler = new Handler(Looper.getMainLooper());

		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				dialog.show();
			}
		});
	}

	protected void executeUrlAction(String link) {

		Log.i("Opening browser.");
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setData(Uri.parse(link));
		// Needed because context is the application context, not an activity.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	public Device getDevice() {
		return TunnelDescriptor.device;
	}

	public abstract String getNotificationExpiredMsg();

	public abstract int getNotificationIcon();

	public abstract int getNotificationLight();

	public abstract int getNotificationSound();

	public abstract String getNotificationTitle();


	public PushPreferencesDAO getPreferences() {
		return preferencesDAO;
	}

	public Activity getRunningActivity() {
		// A null, finishing or destroyed activity all yield null; the null check short-circuits
		// before either method call.
		return runningActivity == null || runningActivity.isFinishing()|runningActivity.isDestroyed()
			? null : runningActivity;
	}

	public void invokeOpt(boolean optIn, String token, OptInListener listener) {
		// Only remembers the listener; subclasses perform the server call and later call
		// onOptInResponseReceived, which relies on this listener.
		this.optListener = listener;
		Log.i("PushManager.invokeOpt()");
	}

    public void invokeUpdateNotificacion( String tokenGcm, String idNotificacion, String accion ) {

        Log.i("PushManager.invokeUpdateNotificacion()");
    }

	protected void onExecuteException(Exception e, Notification notification) {

	}

	public void onOptInResponseReceived(OptDto optDto) {
		optListener.onOptResult(optDto);
	}

	public void processPendingAction() {

		Notification notification = null;

		try {
			notification = preferencesDAO.getNotification();

			if (notification == null) {

				return;
			}

			/* Es necesario abrir la actividad para ejecutar la notificacion */
			if (!this.readyForAction(notification)) {

				// Returning here leaves the notification stored, so it runs when the app is up and
				// this method is called again.
				return;
			}

			// Expired notifications are discarded and replaced by the expired message.
			if (notification.getExpiration() != null && notification.getExpiration().before(new Date()))
			{
				preferencesDAO.setNotification(null);
				this.executeMessageAction(this.getNotificationExpiredMsg());
				return;
			}

			this.executeAction(notification);

		} catch (Exception e) {
			this.onExecuteException(e, notification);
		}
	}

	protected boolean readyForAction(Notification notification) {

		if (getRunningActivity() == null) {
			// Launching the app's launcher activity makes an activity available for a later
			// attempt.
			Intent intent = context.getPackageManager()
				.getLaunchIntentForPackage(context.getPackageName());
			context.startActivity(intent);
			return false;
		}

		return true;
	}

	public void setRunningActivity(Activity activity) {
		this.runningActivity = activity;
	}

	private void startPushRegistration() {

		if (preferencesDAO.isUserOptIn() && this.checkPlayServices()) {
			Log.i("Registering Device in GCM");

			try {

				Intent intent = new Intent(context, RegistrationIntentService.class);
				context.startService(intent);
			} catch (Exception e) {
				Log.e("PushManager.initializePushNotifications " + e.toString());
			}
		} else {
			this.verifyOptInSync();
		}
	}

	public void start() {

		// When the boolean resource tbs_push_standalone is true, the tunnel descriptor is
		// configured from this context before registering.
		if (context.getResources().getBoolean(R.bool.tbs_push_standalone))
		{
			TunnelDescriptorTBS.configure(context);
		}

		startPushRegistration();
	}

	public void verifyOptInSync() {

		String token;
		boolean tokenInSync;

		Log.i("Verifying OptIn Sync....");

		token = preferencesDAO.getUserTokenGcm();
		// Null-safe comparison of the local token with the last one the server acknowledged.
		tokenInSync = StringUtils.equalsNullSafe(token, preferencesDAO.getLastServerToken());

		// Example: the user is opted in locally but the last server opt-in is false, with equal
		// tokens, so an OptTask sends the token with true.
		if (preferencesDAO.isUserOptIn() != preferencesDAO.getLastServerOptIn() || !tokenInSync) {

			Log.i("OptIn Not Synced");
			OptTask optTask = new OptTask(context,
				token == null ? preferencesDAO.getLastServerToken() : token,
				preferencesDAO.isUserOptIn());
			optTask.execute();
		} else {

			Log.i("OptIn Synced");
		}
	}
}
