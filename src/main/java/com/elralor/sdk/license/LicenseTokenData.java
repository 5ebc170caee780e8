/*
 * Holder with final fields for license values: an activation id, two vital-sign fields and three
 * offline-measurement values.
 */
package com.elralor.sdk.license;

public class LicenseTokenData {
    private final String mActivationId;
    private final long mEnabledVitalSigns;
    private final long mExternalSensorEnabledVitalSigns;
    private final long mTotalOfflineMeasurements;
    private final long mRemainingOfflineMeasurements;
    private final long mOfflineMeasurementEndTimestamp;

    /**
     * Five long parameters in a row mean a swapped argument still compiles, so callers must follow
     * this order, which differs from the getter order below. Nothing is validated: negative
     * values, or a remaining count above the total, are stored as given.
     */
    public LicenseTokenData(
            String activationId,
            long enabledOVitalSigns,
            long externalSensorEnabledVitalSigns,
            long totalOfflineMeasurements,
            long remainingOfflineMeasurements,
            long offlineMeasurementEndTimestamp
    ) {

        mActivationId = activationId;
        mEnabledVitalSigns = enabledOVitalSigns;
        mExternalSensorEnabledVitalSigns = externalSensorEnabledVitalSigns;
        mTotalOfflineMeasurements = totalOfflineMeasurements;
        mRemainingOfflineMeasurements = remainingOfflineMeasurements;
        mOfflineMeasurementEndTimestamp = offlineMeasurementEndTimestamp;
    }

    public String getActivationId() { return mActivationId; }
    public long getEnabledVitalSigns() { return mEnabledVitalSigns; }
    public long getExternalSensorEnabledVitalSigns() { return mExternalSensorEnabledVitalSigns; }
    public long getOfflineMeasurementEndTimestamp() { return mOfflineMeasurementEndTimestamp; }
    public long getRemainingOfflineMeasurements() { return mRemainingOfflineMeasurements; }
    public long getTotalOfflineMeasurements() { return mTotalOfflineMeasurements; }
}
