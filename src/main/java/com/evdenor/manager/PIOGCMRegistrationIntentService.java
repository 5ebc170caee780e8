/*
 * onHandleWork runs off the main thread, so it can block on the token task with Tasks.await.
 */
package com.evdenor.manager;

import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.core.app.PIOJobIntentService;

import com.google.android.gms.tasks.Tasks;
import com.google.firebase.messaging.FirebaseMessaging;

/**
 * Background work that asks Firebase messaging for this device's push token and hands it to the
 * SDK, which registers it.
 */
public class PIOGCMRegistrationIntentService extends PIOJobIntentService {

    @Override
    protected void onHandleWork(@NonNull Intent intent) {
        try {
            String token = Tasks.await(FirebaseMessaging.getInstance().getToken());
            EvdeNorManager.getInstance(getApplicationContext()).setDeviceToken(token);
        } catch (Exception e) {
            PIOLogger.info("[PIORegistration] Push token not available: " + e.getMessage());
        }
    }
}
