/*
 * Callback contract that receives one FallDetectionData object per onFallDetectionData call.
 */
package com.elralor.sdk.api.fall_detection;

public interface FallDetectionListener
{
    void onFallDetectionData(FallDetectionData data);
}
