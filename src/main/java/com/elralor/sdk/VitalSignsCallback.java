/*
 * Contract for receiving vital-signs results and text messages, plus a stop call.
 */
package com.elralor.sdk;

import com.elralor.sdk.api.vital_signs.VitalSignsResults;

public interface VitalSignsCallback {

    void handleResults(VitalSignsResults results);

    void handleMessage(String message);

    void stop();
}
