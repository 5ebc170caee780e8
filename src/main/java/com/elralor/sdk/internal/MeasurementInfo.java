/*
 * Record with final fields for one measurement: its id, timestamp, duration, folder and a metadata
 * map.
 */
package com.elralor.sdk.internal;

import java.util.HashMap;
import java.util.Map;

public class MeasurementInfo {
    private final long mMeasurementTimestamp;
    private final String mMeasurementId;
    private final long mMeasurementDuration;
    private final MeasurementFolder mMeasurementFolder;
    private final Map<String, Object> mMetadata;

    public MeasurementInfo(
            long measurementTimestamp,
            String measurementId,
            long measurementDuration,
            MeasurementFolder measurementFolder,
            Map<String, Object> metadata
    ) {
        mMeasurementTimestamp = measurementTimestamp;
        mMeasurementId = measurementId;
        mMeasurementDuration = measurementDuration;
        mMeasurementFolder = measurementFolder;
        // A null map becomes a new empty HashMap, so getMetadata never returns null. A non-null
        // map is stored by reference, so later changes the caller makes to it, or changes made
        // through getMetadata, are seen by every holder of this object.
        mMetadata = (metadata == null)
                ? new HashMap<>()
                : metadata;
    }

    public long getMeasurementDuration() {
        return mMeasurementDuration;
    }

    public MeasurementFolder getMeasurementFolder() {
        return mMeasurementFolder;
    }

    public String getMeasurementId() {
        return mMeasurementId;
    }

    public long getMeasurementTimestamp() {
        return mMeasurementTimestamp;
    }

    public Map<String, Object> getMetadata() {
        return mMetadata;
    }
}
