/*
 * Callback that receives the fence request distance, period, retry and banning period.
 */
package com.prirevio.ubika.platform.fences.listener;

public interface FencesConfigurationRetrievedListener {
	public void onFencesConfigurationReceived(float requestDistance,
			long requestPeriod, long requestRetry, long requestBannningPeriod);

}
