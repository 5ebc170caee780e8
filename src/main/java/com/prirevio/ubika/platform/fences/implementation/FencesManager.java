/*
 * Callbacks that the fences controller implements: start, then the configuration, list,
 * single-fence and error results delivered to it.
 */
package com.prirevio.ubika.platform.fences.implementation;

import com.prirevio.ubika.platform.fences.model.Fence;
import com.prirevio.ubika.platform.fences.model.Fences;

public interface FencesManager {
    void start();

    void onFencesConfigurationReceived(float mobileDistance, long mobilePeriod, long mobileBanningPeriod, long mobileRetry);

    void onFencesRetrievalError(String message, Throwable error);

    void onFencesRetrieved(Fences cercos);

    void onSingleFenceRetrieved(Fence cerco);
}
