/*
 * Wires the SDK's singleton managers together and forwards the app's calls to them. getInstance
 * builds one shared object from the application context. Its constructor starts the device
 * profiler and the user, configuration, app-config and notification managers, then the message
 * center, in-app, crash-log and local-event managers, and hooks the notification manager to
 * events. configure must succeed before registerApp sends anything, because registration needs the
 * stored API key. Token and user changes go through refreshRegistration, which sends the
 * registration again only once configured, and most other methods hand straight on to one manager
 * or write one stored flag.
 */
package com.evdenor.manager;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.core.app.JobIntentService;

import com.evdenor.manager.exception.PIOMCMessageException;
import com.google.firebase.messaging.RemoteMessage;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * The push and message-centre SDK as the app uses it: configuration from a JSON asset, device and
 * user registration, push messages, the message center with its engagements, in-app messages,
 * crash logs and the log settings.
 */
public class EvdeNorManager {
    /** Result extra of the push broadcast in which the app says who shows the notification. */
    public static final String RESULT_KEY = "evdenor_result";
    public static final int RESULT_SDK_HANDLE = 0;
    public static final int RESULT_USER_HANDLED = 1;
    public static final int RESULT_BACKGROUND_LAUNCH = 2;
    /** Push data key of the app's own payload, handed on to the notification's buttons. */
    public static final String PAYLOAD_KEY = "payload";
    public static final String EXTRA_ENGAGEMENT_ID = "ei";

    private static final String SDK_VERSION = "1.0.0";
    /**
     * Created lazily by getInstance and kept for the life of the process.
     */
    private static EvdeNorManager instance;

    private final Context context;
    private final EvdeNorPersistenceManager persistenceManager;

    private EvdeNorManager(Context context) {
        // The application context is kept rather than the caller's, so an activity passed in is
        // never held by the singleton.
        this.context = context.getApplicationContext();
        persistenceManager = new EvdeNorPersistenceManager(this.context);
        PIODeviceProfiler.INSTANCE.load(this.context);
        PIOUserManager.INSTANCE.initialize(this.context);
        PIOConfigurationManager.INSTANCE.init(this.context);
        PIOAppConfigManager.INSTANCE.init(this.context);
        PIONotificationManager.INSTANCE.init2(this.context);
        // The notification manager was initialised on the line above, so it is ready before it is
        // added as an event listener.
        PIOEventManager.INSTANCE.registerEventListener(PIONotificationManager.INSTANCE);
        // These getInstance calls are made only to create each manager now with the application
        // context; their results are not kept.
        PIOMessageCenterManager.getInstance(this.context);
        PIOInAppMessageManager.getInstance(this.context);
        PIOCrashLogManager.getInstance(this.context);
        EvdeNorLocalEventProcessor.getInstance(this.context);
        // Lifecycle callbacks are registered only when the application context is an Application
        // object, and are skipped otherwise.
        if (this.context instanceof Application) {
            PIOAppLifecycleManager.INSTANCE.register((Application) this.context);
        }
    }

    /**
     * Synchronized so that two threads cannot both see null and build two instances; once one
     * exists, the context given to later calls is ignored.
     */
    public static synchronized EvdeNorManager getInstance(Context context) {
        if (instance == null) {
            instance = new EvdeNorManager(context);
        }
        return instance;
    }

    public static String getSdkVersion() {
        return SDK_VERSION;
    }

    /** A level of android.util.Log: messages below it are not logged. */
    public static void setLogLevel(int level) {
        PIOLogger.setLevel(level);
    }

    public static void setLoggingEnabled(boolean enabled) {
        PIOLogger.setEnabled(enabled);
    }

    /**
     * Reads the configuration file from the app's assets and keeps it; a missing, unreadable or
     * incomplete file is reported to the listener and leaves the SDK as it was.
     */
    public void configure(String configFileName, PIOConfigurationListener listener) {
        PIOConfigurationFailureReason reason;
        Exception cause = null;
        // The checks run in order and the first failure decides the reason: empty name, then
        // unreadable asset, then empty API key, then empty account token.
        if (TextUtils.isEmpty(configFileName)) {
            reason = PIOConfigurationFailureReason.MISSING_CONFIG_FILENAME;
        } else {
            String content = readAsset(configFileName);
            if (content == null) {
                reason = PIOConfigurationFailureReason.FILE_UNREADABLE;
            } else {
                try {
                    PIOConfiguration configuration = new PIOConfiguration(content);
                    if (TextUtils.isEmpty(configuration.getApiKey())) {
                        reason = PIOConfigurationFailureReason.INVALID_APIKEY;
                    } else if (TextUtils.isEmpty(configuration.getAccountToken())) {
                        reason = PIOConfigurationFailureReason.INVALID_ACCOUNT_TOKEN;
                    } else {
                        // Only a configuration with both an API key and an account token is
                        // stored; returning here skips the failure report below.
                        PIOConfigurationManager.INSTANCE.setConfiguration(context, configuration);
                        return;
                    }
                } catch (Exception e) {
                    reason = PIOConfigurationFailureReason.INVALID_APIKEY;
                    cause = e;
                }
            }
        }
        // Every failure path reaches here with a reason, and the cause is null except when parsing
        // threw.
        PIOLogger.info("[PIOConfig] " + reason.getDescription());
        if (listener != null) {
            listener.onConfigurationFailed(new Exception(reason.getDescription(), cause));
        }
    }

    private String readAsset(String name) {
        // try-with-resources closes the asset stream even when reading fails; a missing asset
        // throws IOException, so the method gives null.
        try (InputStream in = context.getAssets().open(name)) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            // read returns -1 at the end of the stream, which ends the loop.
            while ((n = in.read(buffer)) > 0) {
                bytes.write(buffer, 0, n);
            }
            return bytes.toString("UTF-8");
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Registers this device (its id, push token, signed-in user and profile) with the API host,
     * and asks Firebase for a push token while there is none.
     */
    public void registerApp() {
        // An empty key means configure has not succeeded yet, so nothing is stored or sent.
        String apiKey = PIOConfigurationManager.INSTANCE.getApiKey();
        if (TextUtils.isEmpty(apiKey)) {
            PIOLogger.info("[PIORegistration] SDK not configured; call configure() first");
            return;
        }
        persistenceManager.putString("notification_service", "GCM");
        Map<String, String> params = new HashMap<>();
        // The request fields are ak and at from the configuration and di from the device profiler,
        // plus dt for the push token and uid for the user, each added only when present.
        params.put("ak", apiKey);
        params.put("at", PIOConfigurationManager.INSTANCE.getAccountToken());
        params.put("di", PIODeviceProfiler.INSTANCE.getDeviceId());
        String token = persistenceManager.getString("registration_key");
        if (token != null) {
            params.put("dt", token);
        }
        String userId = PIOUserManager.INSTANCE.getUserId();
        if (userId != null) {
            params.put("uid", userId);
        }
        // Context data from the device profiler and then from the notification manager is merged
        // in; for a key both give, the later provider's value wins, and either may overwrite the
        // fields set above.
        for (PIOContextProviderListener provider : new PIOContextProviderListener[]{PIODeviceProfiler.INSTANCE, PIONotificationManager.INSTANCE}) {
            Map data = provider.getContextData(PIOContextType.REGISTER);
            if (data != null) {
                // Values are turned into strings first, because params is a map of strings filled
                // from a raw map.
                PIOCommonUtils.normalizeMap(data);
                params.putAll(data);
            }
        }
        // The registration is sent whether or not a token is stored yet.
        PIODeviceProfileRequestManager.getInstance(context).sendRequest(params);
        // With no stored token, a token request is queued as background work under job id 5000,
        // with the stored project_id as the sender.
        if (token == null) {
            Intent intent = new Intent(context, PIOGCMRegistrationIntentService.class);
            intent.putExtra("sender", persistenceManager.getString("project_id"));
            JobIntentService.enqueueWork(context, PIOGCMRegistrationIntentService.class, 5000, intent);
        }
    }

    /** Sends the registration again when the SDK is configured, e.g. after a new token. */
    void refreshRegistration() {
        if (!TextUtils.isEmpty(PIOConfigurationManager.INSTANCE.getApiKey())) {
            registerApp();
        }
    }

    public void setDeviceToken(String token) {
        // An empty token, or the one already stored, is ignored, so a repeated token never causes
        // a second registration.
        if (TextUtils.isEmpty(token) || token.equals(persistenceManager.getString("registration_key"))) {
            return;
        }
        // Stored before refreshRegistration so that registerApp sends it as dt and does not queue
        // another token request.
        persistenceManager.putString("registration_key", token);
        refreshRegistration();
    }

    /** Ties this device to the signed-in user; a new id is registered again. */
    public void registerUserId(String userId) {
        // An empty id, or the current one, is ignored, so registering the same user twice sends
        // nothing.
        if (TextUtils.isEmpty(userId) || userId.equals(PIOUserManager.INSTANCE.getUserId())) {
            return;
        }
        // The id is stored first so that the registration request carries it as uid.
        PIOUserManager.INSTANCE.setUserId(userId);
        refreshRegistration();
    }

    public void trackEvent(String eventType) {
        PIOEventManager.INSTANCE.trackEvent(eventType);
    }

    public void setNotificationSmallIcon(int resId) {
        PIOAppConfigManager.INSTANCE.setSmallIconResId(resId);
    }

    public boolean isResponsysPush(RemoteMessage message) {
        return PIONotificationManager.INSTANCE.isOwnMessage(message);
    }

    public void handleMessage(RemoteMessage message) {
        PIONotificationManager.INSTANCE.handleRemoteMessage(message);
    }

    public void setRichPushDelayed(boolean delayed) {
        PIONotificationManager.INSTANCE.setRichPushDelayed(delayed);
    }

    public boolean isRichPushDelayed() {
        return PIONotificationManager.INSTANCE.isRichPushDelayed();
    }

    public void sendDelayedRichPush() {
        PIONotificationManager.INSTANCE.sendDelayedRichPush();
    }

    public void setMessageCenterEnabled(boolean enabled) {
        PIOMessageCenterManager.getInstance(context).setEnabled(enabled);
    }

    public void setMessageCenterBadgingEnabled(boolean enabled) {
        // Only written to preferences under messageCenterBadgingEnabled; nothing else changes at
        // this call.
        persistenceManager.putBoolean("messageCenterBadgingEnabled", enabled);
    }

    public void setInAppFetchEnabled(boolean enabled) {
        persistenceManager.putBoolean("inAppFetchEnabled", enabled);
    }

    public void setCrashLoggingEnabled(boolean enabled) {
        PIOCrashLogManager.getInstance(context).setCrashLoggingEnabled(enabled);
    }

    public void addMessageCenterUpdateListener(PIOMessageCenterUpdateListener listener) {
        PIOMessageCenterManager.getInstance(context).addUpdateListener(listener);
    }

    /** Hands the stored messages of the message center (the primary one for null) to the listener. */
    public void fetchMessagesForMessageCenter(String messageCenterName, PIOMCMessageListener listener) throws PIOMCMessageException {
        PIOMessageCenterManager.getInstance(context).getMessages(messageCenterName, listener);
    }

    public void onMessageCenterViewVisible() throws PIOMCMessageException {
        PIOMessageCenterManager.getInstance(context).startEngagementSession();
    }

    public void onMessageCenterViewFinished() throws PIOMCMessageException {
        PIOMessageCenterManager.getInstance(context).stopEngagementSession();
    }

    public void trackMessageCenterDisplayEngagement(String messageId) {
        PIOMessageCenterManager.getInstance(context).trackDisplayEngagement(messageId);
    }

    public void trackMessageCenterOpenEngagement(String messageId) {
        PIOMessageCenterManager.getInstance(context).trackMessageOpen(messageId);
    }
}
