/*
 * Stand-in for the BLE sensor SDK (com.velvotro), which is not served here. Only the members that
 * the vital-signs SDK calls, written from those calls.
 */
package com.velvotro.sdk.api.model;

import java.util.List;

/** A batch of PPG samples of one type, each with its channel values and a nanosecond stamp. */
public class PolarPpgData {
    public enum PpgDataType {
        PPG3_AMBIENT1,
        UNKNOWN
    }

    public static class PolarPpgSample {
        private final long timeStamp;
        private final List<Integer> channelSamples;

        public PolarPpgSample(long timeStamp, List<Integer> channelSamples) {
            this.timeStamp = timeStamp;
            this.channelSamples = channelSamples;
        }

        public long getTimeStamp() {
            return timeStamp;
        }

        public List<Integer> getChannelSamples() {
            return channelSamples;
        }
    }

    private final List<PolarPpgSample> samples;
    private final PpgDataType type;

    public PolarPpgData(List<PolarPpgSample> samples, PpgDataType type) {
        this.samples = samples;
        this.type = type;
    }

    public List<PolarPpgSample> getSamples() {
        return samples;
    }

    public PpgDataType getType() {
        return type;
    }
}
