/*
 * Receives Firebase Cloud Messaging events: new tokens are saved through PushManager and trigger
 * an opt-in check, and incoming data messages are parsed into a JSON object whose COMANDO field
 * picks the work. Command 2 reports the notification as received and, if it has not expired,
 * builds and shows a pending Notification. Command 1 compares a pushed fence with the stored
 * location and may start a delayed fence download. The parsed message is kept in a field that
 * processMessageData reads, so onMessageReceived must fill it first.
 */
package com.prirevio.tbs.push.google;

import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.prirevio.tbs.push.implementation.PushManager;
import com.prirevio.tbs.push.model.Notification;
import com.prirevio.tbs.push.model.NotificationStatus;
import com.prirevio.tbs.push.task.UpdateNotificationTask;
import com.prirevio.ubika.platform.fences.dao.FencesPreferencesDAO;
import com.prirevio.ubika.platform.fences.implementation.FencesController;
import com.prirevio.ubika.platform.fences.model.Fence;
import com.prirevio.ubika.platform.fences.service.AlarmScheduler;
import com.prirevio.ubika.platform.fences.task.GetFencesTask;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

public abstract class MyFirebaseMessagingService extends FirebaseMessagingService {

	/**
	 * Holds the data of the latest received message; set in onMessageReceived and read by
	 * processMessageData.
	 */
	private JSONObject pushData;

	public Notification pendingNotification;
	/**
	 * Parses FECHA_VENCIMIENTO as 14 digits, year down to seconds, in the device's default time
	 * zone.
	 */
	private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US);


	/*
	 * Cuando la app recibe un push token, lo envia al server
	 */
	private void registerToken(String token) {

		PushManager pushManager;

		pushManager = PushManager.getInstance();
		// Stores the token on the shared device descriptor and in preferences before
		// verifyOptInSync, which compares it with the last token the server acknowledged.
		pushManager.getDevice().tokenGCM = token;
		pushManager.getPreferences().setUserTokenGcm(token);
		pushManager.verifyOptInSync();
	}

	private void processMessageData() {

		String commandCode;

		try {

			String appCode = pushData.getString("NOTIFICACION");
			String action = pushData.getString("ACCION");
			commandCode = pushData.getString("COMANDO");

			// A non-numeric COMANDO throws NumberFormatException, which is caught below; codes
			// other than 1 and 2 do nothing.
			switch (Integer.parseInt(commandCode)) {

				// Mostrar notificacion
				case 2:

					Date now = new Date();
					Date expire = this.dateFormat.parse(pushData.getString("FECHA_VENCIMIENTO"));

					// The received status is reported before the expiry check, so expired
					// notifications are still acknowledged.
					UpdateNotificationTask task = new UpdateNotificationTask(MyFirebaseMessagingService.this,
						appCode, NotificationStatus.RECEIVED);
					task.execute();

					if (expire.after(now)) {
						this.pendingNotification = new Notification(action, appCode, "PUSH");
						this.pendingNotification.setExpiration(expire);
						String duration = pushData.getString("DESCRIPCION");
						this.showNotification(appCode, expire, duration);
					}
					break;

				// Sincronizar fences
				case 1:

					FencesPreferencesDAO preferences = FencesController
						.getInstance().getPreferences();

					Fence locFence = new Fence();
					locFence.setLatitude(Double.parseDouble(pushData.getString("LATITUD")));
					locFence.setLongitude(Double.parseDouble(pushData.getString("LONGITUD")));
					locFence.setRadius(Double.parseDouble(pushData.getString("RADIO")));

					if (locFence.distanceTo(preferences.getCurrentLocation())
						> preferences.getFencesMobileDistance().floatValue()) {

						// Uniform delay from 0 up to just under 600000 ms (ten minutes); a random
						// value of 0.5 gives 300000 ms.
						long randomDelay = (long) (Math.random() * 10 * 60 * 1000);

						// On success the next periodic fence update is scheduled; on failure a
						// retry is scheduled instead.
						GetFencesTask.GetFencesListener fences = new GetFencesTask.GetFencesListener() {

							@Override
							public void onFencesRetrieved(List fences) {
								new AlarmScheduler(MyFirebaseMessagingService.this).scheduleUpdate();
							}

							@Override
							public void onFenceRetrievalException(Throwable e) {
								new AlarmScheduler(MyFirebaseMessagingService.this).scheduleUpdateRetry();
							}
						};

						GetFencesTask getFences = new GetFencesTask(
							MyFirebaseMessagingService.this, randomDelay, fences);

						getFences.execute();
					}
					break;
			}

		} catch (ParseException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void showNotification(String appCode, Date expire, String duration) {
		try {
			this.pendingNotification.create(this, duration);
		} catch (Exception e) {
			Log.e("", e.getMessage());
		}
	}

	@Override
	public void onMessageReceived(RemoteMessage message) {

		super.onMessageReceived(message);

		try {
			pushData = new JSONObject(message.getData());
		} catch (Exception e) {
			e.printStackTrace();
		}

		this.processMessageData();

	}

	@Override
	public void onNewToken(String token) {

		String oldToken;

		oldToken = PushManager.getInstance().getPreferences().getUserTokenGcm();

		/* Si el token cambio generamos el hilo para el opt-in */
		if (token != null && !token.equals(oldToken)) {
			registerToken(token);
		}
	}

}
