package com.elralor.sdk.session;

import android.content.Context;
import android.os.BatteryManager;

import com.elralor.sdk.AlertDispatcher;
import com.elralor.sdk.AnalyticsDispatcher;
import com.elralor.sdk.CsvLogWriter;
import com.elralor.sdk.CsvVitalSignsLogger;
import com.elralor.sdk.DevelopmentInfoDispatcher;
import com.elralor.sdk.EnabledVitalSignsDispatcher;
import com.elralor.sdk.FallDetectionDispatcher;
import com.elralor.sdk.ImageDispatcher;
import com.elralor.sdk.LicenseInfoDispatcher;
import com.elralor.sdk.MeasurementLogger;
import com.elralor.sdk.MeasurementSession;
import com.elralor.sdk.MessageRouter;
import com.elralor.sdk.MessageType;
import com.elralor.sdk.PpgDeviceInfoDispatcher;
import com.elralor.sdk.RriCsvWriter;
import com.elralor.sdk.SessionEventListener;
import com.elralor.sdk.SessionSettings;
import com.elralor.sdk.SessionStateDispatcher;
import com.elralor.sdk.VitalSignsDispatcher;
import com.elralor.sdk.api.fall_detection.FallDetectionListener;
import com.elralor.sdk.api.images.ImageListener;
import com.elralor.sdk.api.session.SessionInfoListener;
import com.elralor.sdk.api.session.ppg_device.PPGDeviceInfoListener;
import com.elralor.sdk.api.vital_signs.VitalSignsListener;

/**
 * Wires each listener that is present to the message types it handles; a null listener gets no
 * subscription.
 */
abstract class ListenerFactory {
    static MeasurementSession buildCallbacks(Context context, MeasurementMode measurementMode, SessionInfoListener sessionInfoListener, VitalSignsListener vitalSignsListener, ImageListener imageListener, PPGDeviceInfoListener ppgDeviceInfoListener, DevelopmentListener developmentListener, FallDetectionListener fallDetectionListener, SessionSettings sessionSettings, SessionEventListener sessionEventListener, boolean devMode) {
        // One router carries every message type; a type may have several subscribers, such as
        // SESSION_STATE here.
        MeasurementSession callbacks = new MessageRouter();

        if(imageListener != null) {
            callbacks.subscribe(MessageType.IMAGE, new ImageDispatcher(imageListener));
        }

        if(sessionInfoListener != null) {
            // One alert dispatcher receives both errors and warnings.
            AlertDispatcher alertDispatcher = new AlertDispatcher(sessionInfoListener);
            callbacks.subscribe(MessageType.ERROR, alertDispatcher);
            callbacks.subscribe(MessageType.WARNING, alertDispatcher);
            callbacks.subscribe(MessageType.SESSION_STATE, new SessionStateDispatcher(sessionInfoListener));
            callbacks.subscribe(MessageType.LICENSE_INFO, new LicenseInfoDispatcher(sessionInfoListener));
            callbacks.subscribe(MessageType.ENABLED_VITAL_SIGNS, new EnabledVitalSignsDispatcher(sessionInfoListener));
        }

        if(vitalSignsListener != null) {
            VitalSignsDispatcher vitalSignsDispatcher = new VitalSignsDispatcher(vitalSignsListener);
            callbacks.subscribe(MessageType.VITAL_SIGN, vitalSignsDispatcher);
            callbacks.subscribe(MessageType.FINAL_RESULTS, vitalSignsDispatcher);
        }

        if(ppgDeviceInfoListener != null) {
            PpgDeviceInfoDispatcher ppgDeviceInfoDispatcher = new PpgDeviceInfoDispatcher(ppgDeviceInfoListener);
            callbacks.subscribe(MessageType.PPG_DEVICE_BATTERY, ppgDeviceInfoDispatcher);
            callbacks.subscribe(MessageType.PPG_DEVICE_INFO, ppgDeviceInfoDispatcher);
        }

        if(fallDetectionListener != null) {
            FallDetectionDispatcher fallDetectionDispatcher = new FallDetectionDispatcher(fallDetectionListener);
            callbacks.subscribe(MessageType.FALL_DETECTED, fallDetectionDispatcher);
        }

        // sessionSettings must not be null. The CSV and battery writers are passed as null when
        // their settings are off.
        if(sessionSettings.isMeasurementLoggingEnabled()) {
            BatteryManager batteryManager = context.getSystemService(BatteryManager.class);
            MeasurementLogger measurementLogger = new MeasurementLogger(
                    context.getContentResolver(),
                    developmentListener,
                    sessionSettings.isCsvLoggingEnabled() ? new CsvVitalSignsLogger(measurementMode) : null,
                    sessionSettings.isCsvLoggingEnabled() ? new RriCsvWriter() : null,
                    sessionSettings.isBatteryLoggingEnabled() ? new CsvLogWriter(measurementMode, batteryManager) : null,
                    sessionSettings.getSessionName(),
                    1000,
                    sessionSettings.isLogsEnabled()
            );

            callbacks.subscribe(MessageType.MEASUREMENT_START, measurementLogger);
            callbacks.subscribe(MessageType.SESSION_STATE, measurementLogger);
            callbacks.subscribe(MessageType.VITAL_SIGN, measurementLogger);
            callbacks.subscribe(MessageType.FINAL_RESULTS, measurementLogger);
            callbacks.subscribe(MessageType.WARNING, measurementLogger);
            callbacks.subscribe(MessageType.ERROR, measurementLogger);

            // Fall detection start and stop are logged when a fall listener exists or the fall log
            // setting is on.
            if(fallDetectionListener != null || sessionSettings.isFallDetectionLogEnabled()) {
                callbacks.subscribe(MessageType.FALL_DETECTION_MEASUREMENT_START, measurementLogger);
                callbacks.subscribe(MessageType.FALL_DETECTION_MEASUREMENT_STOP, measurementLogger);
            }
        }

        // Development data is dispatched only in dev mode and only when a development listener is
        // given.
        if(devMode && developmentListener != null) {
            DevelopmentInfoDispatcher developmentInfoDispatcher = new DevelopmentInfoDispatcher(developmentListener);

            callbacks.subscribe(MessageType.SNR_DATA, developmentInfoDispatcher);
            callbacks.subscribe(MessageType.PAI_DATA, developmentInfoDispatcher);
            callbacks.subscribe(MessageType.AMBIENCE_DATA, developmentInfoDispatcher);
            callbacks.subscribe(MessageType.MEASUREMENT_START, developmentInfoDispatcher);
            callbacks.subscribe(MessageType.ACTIVITY_LEVEL, developmentInfoDispatcher);
        }

        if(sessionEventListener != null) {
            // Analytics receives every message type, not a chosen subset.
            callbacks.subscribeToAll(new AnalyticsDispatcher(sessionEventListener));
        }

        return callbacks;
    }
}
