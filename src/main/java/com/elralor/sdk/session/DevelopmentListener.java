/*
 * Receives diagnostic data produced during measurement, each kind through its own method, plus a
 * notice naming the folder and timestamp of logs that are ready.
 */
package com.elralor.sdk.session;

import com.elralor.sdk.api.fall_detection.ActivityLevelData;
import com.elralor.sdk.internal.MeasurementInfo;
import com.elralor.sdk.processing.AmbienceData;
import com.elralor.sdk.processing.PAIData;
import com.elralor.sdk.processing.SNRData;

public interface DevelopmentListener {
    void onActivityLevelData(ActivityLevelData data);

    void onAmbienceData(AmbienceData data);

    void onLogsReady(String folder, long timestamp);

    void onMeasurementInfo(MeasurementInfo info);

    void onPAIData(PAIData data);

    void onSNRData(SNRData data);
}
