/*
 * Measurement controller that intercepts fall-detection and activity-level messages before the
 * base MeasurementController handling, and starts a session from a folder, enabled vital signs,
 * tag PIDs and recording settings.
 */
package com.elralor.sdk;

import com.elralor.sdk.api.fall_detection.ActivityLevelData;
import com.elralor.sdk.api.fall_detection.FallDetectionData;
import com.elralor.sdk.internal.MeasurementFolder;
import com.elralor.sdk.processing.CoreMessage;
import com.elralor.sdk.session.EnabledVitalSigns;

import java.util.Date;

class FallDetectionMeasurement extends MeasurementController {

	@Override
	protected boolean handleMessage(CoreMessage message) {
		// Type 12 carries a Double offset converted by SdkUtils.toLongRounded and scaled by 1000
		// onto startTime; a converted value of 4 stamps the fall at startTime + 4000. A null
		// conversion sends nothing.
		if (message.getType() == 12) {
			// FALL DETECTION
			if (listener != null) {
				Long duration = SdkUtils.toLongRounded((Double) message.getValue());
				if (duration != null) {
					listener.onFallDetection(new FallDetectionData(startTime + duration * 1000), this);
				}
			}
			return false;
		}
		// Type 13 is stamped with the current time rather than a session offset; like type 12, it
		// returns false without reaching the superclass.
		if (message.getType() == 13) {
			if (listener != null) {
				Integer activityLevel = (Integer) message.getValue();
				if (activityLevel != null) {
					listener.onActivityLevel(new ActivityLevelData(activityLevel, new Date()), this);
				}
			}
			return false;
		}
		return super.handleMessage(message);
	}

	@Override
	public long measure(MeasurementFolder folder, EnabledVitalSigns enabledVitalSigns, String pids, RecordingSettings postProcessingSettings) {
		SessionParams sessionParams = new SessionParams(folder, enabledVitalSigns,
			new DeviceTimeInfo(), pids, postProcessingSettings);
		return startProcessing(sessionParams);
	}

	FallDetectionMeasurement(SignalProcessor processor) {
		// Supplies FlagDurationTable as the base controller's timestamp adjuster.
		super(processor, new FlagDurationTable());
	}
}
