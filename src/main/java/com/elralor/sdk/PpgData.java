/*
 * Immutable apart from the values array. getValues hands out the same array the constructor
 * received, so a change made through either reference is seen by both.
 */
package com.elralor.sdk;

/**
 * One PPG sample: its timestamp in seconds, the optical channel values and the ambient value.
 */
public final class PpgData {
    private final double timestamp;
    private final double[] values;
    private final double extraValue;

    public PpgData(double timestamp, double[] values, double extraValue) {
        this.timestamp = timestamp;
        this.values = values;
        this.extraValue = extraValue;
    }

    public double getTimestamp() {
        return timestamp;
    }

    public double[] getValues() {
        return values;
    }

    public double getExtraValue() {
        return extraValue;
    }
}
