/*
 * Receives measurement output (errors, warnings, live vital signs, final results, and SNR, PAI and
 * ambience readings), each paired with the engine that produced it. MeasurementController calls
 * these from its command thread, its message thread and the thread that calls stop.
 * Implementations therefore cannot assume a single calling thread, and should return quickly,
 * since the controller waits for each callback before continuing.
 */
package com.elralor.sdk;

import com.elralor.sdk.api.alerts.ErrorData;
import com.elralor.sdk.api.alerts.WarningData;
import com.elralor.sdk.api.fall_detection.ActivityLevelData;
import com.elralor.sdk.api.fall_detection.FallDetectionData;
import com.elralor.sdk.api.vital_signs.VitalSign;
import com.elralor.sdk.api.vital_signs.VitalSignsResults;
import com.elralor.sdk.processing.AmbienceData;
import com.elralor.sdk.processing.PAIData;
import com.elralor.sdk.processing.SNRData;

public interface MonitorListener {
    void onError(ErrorData error, MeasurementEngine monitor);

    void onWarning(WarningData warning, MeasurementEngine monitor);

    void onActivityLevel(ActivityLevelData activityLevelData, MeasurementEngine monitor);

    void onFallDetection(FallDetectionData fallDetectionData, MeasurementEngine monitor);

    void onVitalSign(VitalSign vs, MeasurementEngine monitor);

    void onVitalSignsResults(VitalSignsResults results, MeasurementEngine monitor);

    void onAmbienceData(AmbienceData ambienceData, MeasurementEngine monitor);

    void onPaiData(PAIData paiData, MeasurementEngine monitor);

    void onSnrData(SNRData snrData, MeasurementEngine monitor);
}
