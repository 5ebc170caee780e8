/*
 * Fetches the current Firebase messaging token on the IntentService worker thread, hands it to
 * PushManager for the opt-in check, records it in default shared preferences and subscribes the
 * device to the allDevices topic. Whatever the outcome, a local registrationComplete broadcast is
 * sent afterwards so listeners can react.
 */
package com.prirevio.tbs.push.google;

import android.app.IntentService;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.messaging.FirebaseMessaging;
import com.prirevio.tbs.push.implementation.PushManager;

public class RegistrationIntentService extends IntentService {

	private static final String[] topics = {"global"};

    private String token;

	/**
	 * The string names the worker thread of the IntentService.
	 */
	public RegistrationIntentService() {
		super("RegIntentService");
	}

	/*
	 * Cuando la app recibe un push token, lo envia al server
	 */
	private void syncToken(String token) {

		PushManager pushManager;

		pushManager = PushManager.getInstance();
		pushManager.getDevice().tokenGCM = token;
		pushManager.getPreferences().setUserTokenGcm(token);
		pushManager.verifyOptInSync();
	}

    private void saveTokenAndSubscribe() {
        SharedPreferences.Editor editor =
	        PreferenceManager.getDefaultSharedPreferences( this ).edit();
        // sentTokenToServer is set true here and back to false in onHandleIntent when any step
        // throws.
        editor.putBoolean("sentTokenToServer", true);
        editor.putString("pushToken", this.token);
        editor.apply();

		FirebaseMessaging.getInstance()
			.subscribeToTopic("allDevices").addOnCompleteListener(new OnCompleteListener<Void>() {
				@Override
				public void onComplete(Task<Void> task) {

				}
			});
    }

	@Override
	protected void onHandleIntent(Intent intent) {

		// Read up front so the catch block can clear the sent flag.
		SharedPreferences sharedPreferences = PreferenceManager
			.getDefaultSharedPreferences(this);

		try {

			Task<String> task = FirebaseMessaging.getInstance().getToken();
			// Tasks.await blocks this worker thread until the task finishes; a failure lands in
			// the catch and clears "sentTokenToServer".
			this.token = Tasks.await(task);

			// syncToken runs before saving, so PushManager preferences hold the token even if the
			// later steps throw.
			this.syncToken(this.token);
			Log.d(RegistrationIntentService.this.getClass().toString(), this.token);
			this.saveTokenAndSubscribe();
		} catch (Exception e) {

            com.prirevio.ubika.platform.log.Log.e("Failed to complete token refresh", e);
            sharedPreferences.edit().putBoolean("sentTokenToServer", false).apply();
        }

        // Sent on success and failure alike; receivers must read sentTokenToServer to tell which
        // happened.
        Intent registrationComplete = new Intent("registrationComplete");
        LocalBroadcastManager.getInstance(this).sendBroadcast(registrationComplete);
    }
}
