/*
 * Stand-in for the BLE sensor SDK (com.velvotro), which is not served here. Only the members that
 * the vital-signs SDK calls, written from those calls.
 */
package com.velvotro.sdk.api.model;

import java.util.List;

/** A batch of three-axis samples, each stamped in nanoseconds. */
public class PolarAccelerometerData {
    public static class PolarAccelerometerDataSample {
        private final long timeStamp;
        private final int x;
        private final int y;
        private final int z;

        public PolarAccelerometerDataSample(long timeStamp, int x, int y, int z) {
            this.timeStamp = timeStamp;
            this.x = x;
            this.y = y;
            this.z = z;
        }

        public long getTimeStamp() {
            return timeStamp;
        }

        public int getX() {
            return x;
        }

        public int getY() {
            return y;
        }

        public int getZ() {
            return z;
        }
    }

    private final List<PolarAccelerometerDataSample> samples;

    public PolarAccelerometerData(List<PolarAccelerometerDataSample> samples) {
        this.samples = samples;
    }

    public List<PolarAccelerometerDataSample> getSamples() {
        return samples;
    }
}
