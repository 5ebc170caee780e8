/*
 * Builds one event dispatcher for a session and subscribes adapter objects to it by message type.
 * Each non-null listener is wrapped in its adapter and registered only for the message types that
 * adapter handles. A null listener is skipped, so it adds no subscriber. Measurement logging,
 * development data and analytics are added depending on the settings, the dev-mode flag and which
 * listeners were given. The returned MeasurementSession is the one object that receives all these
 * subscriptions.
 */
package com.elralor.sdk.session;

import android.content.Context;
import android.os.BatteryManager;

import com.elralor.sdk.AlertDispatcher;
import com.elralor.sdk.AnalyticsDispatcher;
import com.elralor.sdk.CsvLogWriter;
import com.elralor.sdk.CsvVitalSignsLogger;
import com.elralor.sdk.DevelopmentInfoDispatcher;
import com.elralor.sdk.EnabledVitalSignsPublisher;
import com.elralor.sdk.FallDetectionPublisher;
import com.elralor.sdk.ImageDispatcher;
import com.elralor.sdk.LicenseInfoDispatcher;
import com.elralor.sdk.MeasurementLogger;
import com.elralor.sdk.MeasurementSession;
import com.elralor.sdk.EventDispatcher;
import com.elralor.sdk.MessageType;
import com.elralor.sdk.PpgDeviceInfoDispatcher;
import com.elralor.sdk.RriCsvWriter;
import com.elralor.sdk.SessionEventListener;
import com.elralor.sdk.SessionSettings;
import com.elralor.sdk.SessionStatePublisher;
import com.elralor.sdk.VitalSignsDispatcher;
import com.elralor.sdk.api.fall_detection.FallDetectionListener;
import com.elralor.sdk.api.images.ImageListener;
import com.elralor.sdk.api.session.SessionInfoListener;
import com.elralor.sdk.api.session.ppg_device.PPGDeviceInfoListener;
import com.elralor.sdk.api.vital_signs.VitalSignsListener;

abstract class ListenerFactory {
    static MeasurementSession buildCallbacks(Context context, MeasurementMode measurementMode, SessionInfoListener sessionInfoListener, VitalSignsListener vitalSignsListener, ImageListener imageListener, PPGDeviceInfoListener ppgDeviceInfoListener, DevelopmentListener developmentListener, FallDetectionListener fallDetectionListener, SessionSettings sessionSettings, SessionEventListener sessionEventListener, boolean devMode) {
        // An adapter may be registered for several types, and several adapters may share one type;
        // e.g. ERROR reaches both the alert adapter and, when logging is on, the measurement
        // logger.
        MeasurementSession callbacks = new EventDispatcher();

        if(imageListener != null) {
            callbacks.subscribeTo(MessageType.IMAGE, new ImageDispatcher(imageListener));
        }

        if(sessionInfoListener != null) {
            // One alert adapter instance serves both ERROR and WARNING.
            AlertDispatcher alertDispatcher = new AlertDispatcher(sessionInfoListener);
            callbacks.subscribeTo(MessageType.ERROR, alertDispatcher);
            callbacks.subscribeTo(MessageType.WARNING, alertDispatcher);
            callbacks.subscribeTo(MessageType.SESSION_STATE, new SessionStatePublisher(sessionInfoListener));
            callbacks.subscribeTo(MessageType.LICENSE_INFO, new LicenseInfoDispatcher(sessionInfoListener));
            callbacks.subscribeTo(MessageType.ENABLED_VITAL_SIGNS, new EnabledVitalSignsPublisher(sessionInfoListener));
        }

        if(vitalSignsListener != null) {
            // The same adapter receives both live VITAL_SIGN messages and FINAL_RESULTS.
            VitalSignsDispatcher vitalSignsDispatcher = new VitalSignsDispatcher(vitalSignsListener);
            callbacks.subscribeTo(MessageType.VITAL_SIGN, vitalSignsDispatcher);
            callbacks.subscribeTo(MessageType.FINAL_RESULTS, vitalSignsDispatcher);
        }

        if(ppgDeviceInfoListener != null) {
            PpgDeviceInfoDispatcher ppgDeviceInfoDispatcher = new PpgDeviceInfoDispatcher(ppgDeviceInfoListener);
            callbacks.subscribeTo(MessageType.PPG_DEVICE_BATTERY, ppgDeviceInfoDispatcher);
            callbacks.subscribeTo(MessageType.PPG_DEVICE_INFO, ppgDeviceInfoDispatcher);
        }

        if(fallDetectionListener != null) {
            FallDetectionPublisher fallDetectionDispatcher = new FallDetectionPublisher(fallDetectionListener);
            callbacks.subscribeTo(MessageType.FALL_DETECTED, fallDetectionDispatcher);
        }

        // Logging depends only on the settings, not on which listeners were given.
        // developmentListener may be null here and is passed to the logger as given.
        if(sessionSettings.isMeasurementLoggingEnabled()) {
            // The battery service is looked up even when battery logging is off; among the
            // writers, only the battery CSV writer receives it.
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

            callbacks.subscribeTo(MessageType.MEASUREMENT_START, measurementLogger);
            callbacks.subscribeTo(MessageType.SESSION_STATE, measurementLogger);
            callbacks.subscribeTo(MessageType.VITAL_SIGN, measurementLogger);
            callbacks.subscribeTo(MessageType.FINAL_RESULTS, measurementLogger);
            callbacks.subscribeTo(MessageType.WARNING, measurementLogger);
            callbacks.subscribeTo(MessageType.ERROR, measurementLogger);

            // Fall-detection start and stop messages reach the logger when either a fall listener
            // exists or the fall-detection log setting is on.
            if(fallDetectionListener != null || sessionSettings.isFallDetectionLogEnabled()) {
                callbacks.subscribeTo(MessageType.FALL_DETECTION_MEASUREMENT_START, measurementLogger);
                callbacks.subscribeTo(MessageType.FALL_DETECTION_MEASUREMENT_STOP, measurementLogger);
            }
        }

        // Development data is dispatched only when dev mode is on and a listener exists. With dev
        // mode off, a supplied developmentListener is still passed to the measurement logger above
        // but gets no dispatcher here.
        if(devMode && developmentListener != null) {
            DevelopmentInfoDispatcher developmentInfoDispatcher = new DevelopmentInfoDispatcher(developmentListener);

            callbacks.subscribeTo(MessageType.SNR_DATA, developmentInfoDispatcher);
            callbacks.subscribeTo(MessageType.PAI_DATA, developmentInfoDispatcher);
            callbacks.subscribeTo(MessageType.AMBIENCE_DATA, developmentInfoDispatcher);
            callbacks.subscribeTo(MessageType.MEASUREMENT_START, developmentInfoDispatcher);
            callbacks.subscribeTo(MessageType.ACTIVITY_LEVEL, developmentInfoDispatcher);
        }

        if(sessionEventListener != null) {
            // Analytics is added with subscribe and no message type, unlike every other adapter
            // here, which names the types it receives.
            callbacks.subscribe(new AnalyticsDispatcher(sessionEventListener));
        }

        return callbacks;
    }
}
