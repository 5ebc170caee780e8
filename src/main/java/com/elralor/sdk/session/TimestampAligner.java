package com.elralor.sdk.session;

import com.elralor.sdk.AccelerometerData;
import com.elralor.sdk.GyroscopeData;
import com.elralor.sdk.PpgData;

import java.util.ArrayList;
import java.util.List;

/**
 * Shifts sample timestamps onto a timeline that starts at the last reset(); all three overloads
 * share the same state.
 */
class TimestampAligner {
    private double firstTimestamp;
    private double offsetSeconds;
    private double resetTimeSeconds;

    /**
     * Zero firstTimestamp marks that the next batch sets the reference point.
     */
    void reset() {
        this.firstTimestamp = 0.0;
        this.resetTimeSeconds = System.currentTimeMillis() / 1000.0;
    }

    AccelerometerData[] alignTimestamps(AccelerometerData[] accelerometerData) {
        // An empty array throws here; callers must pass at least one sample.
        AccelerometerData firstData = accelerometerData[0];

        // Zero is the unset marker, so a real first timestamp of 0 is picked up again on every
        // batch.
        if (firstTimestamp == 0) {
            firstTimestamp = firstData.getTimestamp();
            // Seconds elapsed between the reset and the first sample, in system time
            offsetSeconds = (System.currentTimeMillis() / 1000.0) - resetTimeSeconds;
        }

        List<AccelerometerData> alignedDataList = new ArrayList<>();

        for (AccelerometerData data: accelerometerData) {
            double timestamp = data.getTimestamp();
            // Drop any timestamps that occurred before the first measurement was registered
            if (timestamp < firstTimestamp) {
                continue;
            }
            // For example, reset at 100.0 s, first batch at 102.5 s, first sample 7.0: a sample at
            // 9.0 maps to 2.5 + 2.0 = 4.5.
            double shiftedTimestamp = offsetSeconds + (timestamp - firstTimestamp);
            alignedDataList.add(new AccelerometerData(shiftedTimestamp, data.getX(), data.getY(), data.getZ()));
        }

        return alignedDataList.toArray(new AccelerometerData[0]);
    }

    GyroscopeData[] alignTimestamps(GyroscopeData[] vitalSignSamples) {
        GyroscopeData firstGyroscopeData = vitalSignSamples[0];

        if (firstTimestamp == 0.0) {
            firstTimestamp = firstGyroscopeData.getTimestamp();
            // Seconds elapsed between the reset and the first sample, in system time
            offsetSeconds = (System.currentTimeMillis() / 1000.0) - resetTimeSeconds;
        }

        List<GyroscopeData> alignedSamplesList = new ArrayList<>();

        for (GyroscopeData vitalSignSample: vitalSignSamples) {
            double timestamp = vitalSignSample.getTimestamp();
            // Drop any timestamps that occurred before the first measurement was registered
            if (timestamp < firstTimestamp) {
                continue;
            }
            double shiftedTimestamp = offsetSeconds + (timestamp - firstTimestamp);
            alignedSamplesList.add(new GyroscopeData(shiftedTimestamp, vitalSignSample.getX(), vitalSignSample.getY(), vitalSignSample.getZ()));
        }

        return alignedSamplesList.toArray(new GyroscopeData[0]);
    }

    PpgData[] alignTimestamps(PpgData[] analysisSamples) {
        PpgData firstPpgData = analysisSamples[0];

        if (firstTimestamp == 0.0) {
            firstTimestamp = firstPpgData.getTimestamp();
            // Seconds elapsed between the reset and the first sample, in system time
            offsetSeconds = (System.currentTimeMillis() / 1000.0) - resetTimeSeconds;
        }

        List<PpgData> alignedSamplesList = new ArrayList<>();

        for (PpgData analysisSample: analysisSamples) {
            double timestamp = analysisSample.getTimestamp();
            // Drop any timestamps that occurred before the first measurement was registered
            if (timestamp < firstTimestamp) {
                continue;
            }
            double shiftedTimestamp = offsetSeconds + (timestamp - firstTimestamp);
            alignedSamplesList.add(new PpgData(shiftedTimestamp, analysisSample.getValues(), analysisSample.getExtraValue()));
        }

        return alignedSamplesList.toArray(new PpgData[0]);
    }
}
