/*
 * Lazily created singleton holding the application context and a persistence manager.
 * reportPushEvent saves the push's "ei" extra as the latest engagement id, which getEngagementId
 * then returns. It also sends a push conversion request built from that id and the device id.
 */
package com.evdenor.manager;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps the engagement id ("ei") of the last push received and reports the push to the API host.
 */
class PIOEngagementManager {
    private static PIOEngagementManager instance;
    private final Context context;
    private final EvdeNorPersistenceManager persistenceManager;

    private PIOEngagementManager(Context context) {
        // Keeps the application context rather than the caller's, since the instance lives as long
        // as the process.
        this.context = context.getApplicationContext();
        persistenceManager = new EvdeNorPersistenceManager(this.context);
    }

    static PIOEngagementManager getInstance(Context context) {
        if (instance == null) {
            instance = new PIOEngagementManager(context);
        }
        return instance;
    }

    String getEngagementId() {
        return persistenceManager.getString("engagement_id");
    }

    /**
     * A push without an engagement id is not reported.
     */
    void reportPushEvent(Intent intent) {
        String engagementId = intent.getStringExtra("ei");
        if (TextUtils.isEmpty(engagementId)) {
            PIOLogger.debug("PIOEM rPE no engagement id");
            return;
        }
        // Stored before the request is sent, so the id is kept even if the conversion request
        // fails.
        persistenceManager.putString("engagement_id", engagementId);
        Map<String, String> params = new HashMap<>();
        // The payload is a form-encoded body; ei "e1" and device "d1" give "ei=e1&di=d1".
        params.put("payload", "ei=" + Uri.encode(engagementId) + "&di=" + Uri.encode(PIODeviceProfiler.INSTANCE.getDeviceId()));
        PIOEngagementRequestManager.getInstance(context).sendRequest(params, EvdeNorHttpRequestType.TYPE_PUSH_CONVERSION);
    }
}
