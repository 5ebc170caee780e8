/*
 * Receives a processing pipeline's per-frame results, failures and completion.
 */
package com.elralor.sdk;

import com.elralor.sdk.api.alerts.ErrorData;

public interface ProcessingCallback {
    void onDone();

    void onFailure(ErrorData error);

    void onResult(ImageFrame frame);
}
