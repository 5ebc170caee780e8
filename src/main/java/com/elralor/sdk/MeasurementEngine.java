package com.elralor.sdk;

import com.elralor.sdk.internal.MeasurementFolder;
import com.elralor.sdk.processing.CoreProcessResult;
import com.elralor.sdk.session.EnabledVitalSigns;

/**
 * Processes data during measurement.
 */
public interface MeasurementEngine {

	/**
	 * Runs a measurement.
	 *
	 * @param measurementFolder     directory with result and raw data files
	 * @param vitalSignsEnabled     vital signs that should be processed
	 * @param pids                  PIDs of tags.
	 * @param postProcessingSetting recording settings
	 * @return ID of measurement session.
	 */
	long measure(MeasurementFolder measurementFolder,
				 EnabledVitalSigns vitalSignsEnabled,
				 String pids,
				 RecordingSettings postProcessingSetting);

	/**
	 * Processes a single image.
	 *
	 * @param image input image
	 * @return processing result
	 */
	CoreProcessResult process(ImageFrame image);

	/**
	 * Attaches result listener
	 *
	 * @param listener to add
	 */
	void setListener(MonitorListener listener);

	/**
	 * Persists tags
	 *
	 * @param tags      tags to be persisted
	 * @param sessionId session id
	 */
	void saveTags(GyroscopeData[] tags, String sessionId);

	/**
	 * Persists accelerometer data
	 *
	 * @param surveyEvents data to be persisted
	 * @param sessionId session id
	 */
	void saveSurveyEvents(AccelerometerData[] surveyEvents, String sessionId);

	/**
	 * Persists alert events
	 *
	 * @param alerts    alerts to be persisted
	 * @param sessionId session id
	 */
	void saveAlerts(PpgData[] alerts, String sessionId);

	/**
	 * Stops worker
	 */
	void stop();

	/**
	 * Terminates engine
	 */
	void terminate();
}
