/*
 * Singleton enum that loads a stored configuration on first init, replaces it through
 * setConfiguration, and derives request URLs and feature switches from it. Its state is two
 * fields: the persistence manager, created once by init, and the current configuration, which
 * stays null until one is stored or set. setConfiguration persists the configuration and project
 * id, then sends a config request with this enum as listener. A successful reply's content is
 * stored as server settings, which isAllowed parses again on every call. init or setConfiguration
 * must run before setUnregisteredToken or the listener callbacks, which use the persistence
 * manager without a null check.
 */
package com.evdenor.manager;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import org.json.JSONObject;

/**
 * Holds the SDK configuration read from the app's configuration file and the settings the API
 * host sends back for it, and builds the URL of each API request from the configured host.
 */
enum PIOConfigurationManager implements PIORequestCompletionListener {
    INSTANCE;

    private EvdeNorPersistenceManager persistenceManager;
    private PIOConfiguration configuration;

    void init(Context context) {
        // Runs only once: later calls keep the first context and do not reload the stored
        // configuration, so setConfiguration keeps a new configuration in memory itself.
        if (persistenceManager == null) {
            persistenceManager = new EvdeNorPersistenceManager(context);
            String stored = persistenceManager.getString("configuration");
            if (!TextUtils.isEmpty(stored)) {
                // A stored string that the PIOConfiguration constructor rejects is only logged at
                // debug level; configuration stays null, so every URL getter returns null.
                try {
                    configuration = new PIOConfiguration(stored);
                } catch (Exception e) {
                    PIOLogger.debug("PIOCM i " + e.getMessage());
                }
            }
        }
    }

    /**
     * Keeps the configuration (also across restarts) and asks the API host for its settings.
     */
    void setConfiguration(Context context, PIOConfiguration configuration) {
        // Ensures persistenceManager exists before the two writes below; if init already ran, this
        // call does nothing.
        init(context);
        this.configuration = configuration;
        // Stored as JSON so that init can rebuild it on the next process start without a new
        // setConfiguration call.
        persistenceManager.putString("configuration", configuration.toJson());
        persistenceManager.putString("project_id", configuration.getProjectId());
        PIOConfigurationRequestManager requestManager = PIOConfigurationRequestManager.getInstance();
        requestManager.init(context);
        // Set before sendRequest so that the settings reply reaches onRequestSuccess below.
        requestManager.setListener(this);
        // The device id comes from PIODeviceProfiler and is null unless its load ran earlier.
        requestManager.sendRequest(configuration.getAccountToken(), PIODeviceProfiler.INSTANCE.getDeviceId());
    }

    String getApiKey() {
        return configuration == null ? null : configuration.getApiKey();
    }

    String getAccountToken() {
        return configuration == null ? null : configuration.getAccountToken();
    }

    private String getBaseUrl() {
        String host = configuration == null ? null : configuration.getApiHost();
        if (TextUtils.isEmpty(host)) {
            return null;
        }
        return host.contains("://") ? host : "https://" + host;
    }

    /**
     * The URL of the request type on the configured host; null while the SDK is not configured.
     * The message center URL ends open, for the message center id; the badge URL has a query, for
     * the count.
     */
    String getRequestUrl(Context context, EvdeNorHttpRequestType type) {
        String base = getBaseUrl();
        if (base == null) {
            return null;
        }
        // The key and the device id are percent-encoded, so characters such as "/" or "&" cannot
        // split the path or the query.
        String key = Uri.encode(getApiKey());
        // Query prefix for the device-scoped URLs; the message center, badge and in-app URLs
        // append it, and the others do not.
        String device = "?di=" + Uri.encode(PIODeviceProfiler.INSTANCE.getDeviceId());
        switch (type) {
            case TYPE_CONFIG:
                return base + "/config/" + key;
            case TYPE_DEVICE_TOKEN:
                return base + "/devices/" + key;
            case TYPE_MESSAGE_CENTER:
                String user = PIOUserManager.INSTANCE.getUserId();
                // A missing user id is sent as an empty uid value rather than dropping the
                // parameter, e.g. base/messages/KEY?di=D&uid=&mc=.
                return base + "/messages/" + key + device + "&uid=" + Uri.encode(user == null ? "" : user) + "&mc=";
            case TYPE_MSG_CENTER_BADGE:
                return base + "/badge/" + key + device;
            case TYPE_MC_OPEN_EVENT:
                return base + "/engagements/" + key + "/open";
            case TYPE_MC_DISPLAY_EVENT:
                return base + "/engagements/" + key + "/display";
            case TYPE_INAPP_MSG:
                return base + "/inapp/" + key + device;
            case TYPE_CRASH_REPORT:
                return base + "/crashlogs/" + key;
            case TYPE_PUSH_CONVERSION:
                return base + "/conversions/" + key + "/push";
            case TYPE_EMAIL_CONVERSION:
                return base + "/conversions/" + key + "/email";
            // A request type without a URL here returns null, the same value callers get when the
            // SDK is unconfigured.
            default:
                return null;
        }
    }

    String getConfirmDeliveryUrl(String version) {
        String base = getBaseUrl();
        // Returns null when unconfigured or when version is null or empty; otherwise version "v2"
        // gives base/v2/delivery/KEY.
        return base == null || TextUtils.isEmpty(version) ? null : base + "/" + Uri.encode(version) + "/delivery/" + Uri.encode(getApiKey());
    }

    String getPushService() {
        // Returns null before init as well as when no push service name was stored.
        return persistenceManager == null ? null : persistenceManager.getString("notification_service");
    }

    void setUnregisteredToken(String token) {
        persistenceManager.putString("unregistered_token", token);
    }

    // A setting the API host has not sent, or not yet, counts as on.
    private boolean isAllowed(String setting) {
        // Settings are re-read from storage and re-parsed on every check, so a newly stored reply
        // takes effect at once.
        String settings = persistenceManager == null ? null : persistenceManager.getString("server_settings");
        if (TextUtils.isEmpty(settings)) {
            return true;
        }
        try {
            // optBoolean falls back to true for an absent key, so {"inApp":false} turns off only
            // in-app messages and leaves the other three switches on.
            return new JSONObject(settings).optBoolean(setting, true);
        } catch (Exception e) {
            // Stored settings that cannot be parsed also leave every feature on.
            return true;
        }
    }

    boolean isEventTrackingEnabled() {
        return isAllowed("eventTracking");
    }

    boolean isCrashReportAllowed() {
        return isAllowed("crashReport");
    }

    boolean isInAppEnabled() {
        return isAllowed("inApp");
    }

    boolean isConfirmDeliveryEnabled() {
        return isAllowed("confirmDelivery");
    }

    @Override
    public void onRequestSuccess(PIOInternalResponse response) {
        // Stores the reply body as is; a body that is not JSON makes isAllowed treat every setting
        // as on.
        persistenceManager.putString("server_settings", response.getContent());
    }

    @Override
    public void onRequestFailure(PIOInternalResponse response) {
        // On failure, any settings stored earlier stay in effect.
        PIOLogger.info("[PIOConfig] Settings not received: " + response.getContent());
    }
}
