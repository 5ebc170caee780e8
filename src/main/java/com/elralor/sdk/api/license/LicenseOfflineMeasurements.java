/*
 * Holds three long values, the total and remaining measurement counts and an end timestamp, all
 * fixed at construction.
 */
package com.elralor.sdk.api.license;

public class LicenseOfflineMeasurements
{
    private final long totalMeasurements;
    private final long remainingMeasurements;
    private final long measurementEndTimestamp;

    /**
     * Values are taken as given, with no check that remaining is at most total or that any value
     * is non-negative.
     */
    public LicenseOfflineMeasurements(
            final long totalMeasurements,
            final long remainingMeasurements,
            final long measurementEndTimestamp)
    {
        this.totalMeasurements = totalMeasurements;
        this.remainingMeasurements = remainingMeasurements;
        this.measurementEndTimestamp = measurementEndTimestamp;
    }

    /**
     * Copies through the source's getters; a null source throws NullPointerException before any
     * field is assigned.
     */
    public LicenseOfflineMeasurements(LicenseOfflineMeasurements licenseOfflineMeasurements)
    {
        this(
                licenseOfflineMeasurements.getTotalMeasurements(),
                licenseOfflineMeasurements.getRemainingMeasurements(),
                licenseOfflineMeasurements.getMeasurementEndTimestamp());
    }

    public long getMeasurementEndTimestamp()
    {
        return measurementEndTimestamp;
    }

    public long getRemainingMeasurements()
    {
        return remainingMeasurements;
    }

    public long getTotalMeasurements()
    {
        return totalMeasurements;
    }
}
