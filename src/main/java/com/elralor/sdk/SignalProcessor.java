package com.elralor.sdk;

import com.elralor.sdk.api.vital_signs.VitalSignsResults;
import com.elralor.sdk.processing.CoreMessage;
import com.elralor.sdk.processing.CoreProcessResult;
import com.elralor.sdk.session.EnabledVitalSigns;

/**
 * Interface for Core signal processing functions.
 */
public interface SignalProcessor {

	/**
	 * Sends values to the core for processing.
	 * @param frame individual frame from measurement.
	 * @return signal processing result.
	 */
	CoreProcessResult processFrame(VitalSample frame);

	/**
	 * Computes final results for the processed values.
	 */
	VitalSignsResults computeVitalSigns(EnabledVitalSigns vitalSigns, String token, long dateofbirth);

	/**
	 * Lifecycle and polling hooks; pollMessage hands queued core messages back to the caller.
	 */
	void terminate();

	void start2();

	/**
	 * startTime is the session start that message durations are added to.
	 */
	void startMeasurement(SessionParams params, long startTime);

	void registerListener(SampleSeries listener);

	CoreMessage pollMessage();
}
