/*
 * Stand-in for the BLE sensor SDK (com.velvotro), which is not served here. Only the members that
 * the vital-signs SDK calls, written from those calls.
 */
package com.velvotro.sdk.api.model;

import java.util.List;

/** A batch of three-axis samples, each stamped in nanoseconds. */
public class PolarGyroData {
    public static class PolarGyroDataSample {
        private final long timeStamp;
        private final float x;
        private final float y;
        private final float z;

        public PolarGyroDataSample(long timeStamp, float x, float y, float z) {
            this.timeStamp = timeStamp;
            this.x = x;
            this.y = y;
            this.z = z;
        }

        public long getTimeStamp() {
            return timeStamp;
        }

        public float getX() {
            return x;
        }

        public float getY() {
            return y;
        }

        public float getZ() {
            return z;
        }
    }

    private final List<PolarGyroDataSample> samples;

    public PolarGyroData(List<PolarGyroDataSample> samples) {
        this.samples = samples;
    }

    public List<PolarGyroDataSample> getSamples() {
        return samples;
    }
}
