package com.prirevio.universalassistance.push;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.evdenor.manager.EvdeNorManager;

/**
 * Passes only Responsys messages to EvdeNorManager; any other message is ignored here.
 */
public class UAFirebaseMessagingService extends FirebaseMessagingService {
    @Override
    public void onMessageReceived(RemoteMessage message) {
        super.onMessageReceived(message);
        EvdeNorManager evdeNorManager = EvdeNorManager.getInstance(this.getApplicationContext());
        if (evdeNorManager.isResponsysPush(message)) {
            evdeNorManager.handleMessage(message);
        }
    }

    @Override
    public void onNewToken(String token) {
        // Every new token is forwarded so that EvdeNorManager keeps the current device token.
        super.onNewToken(token);
        EvdeNorManager evdeNorManager = EvdeNorManager.getInstance(this.getApplicationContext());
        evdeNorManager.setDeviceToken(token);
    }
}
