package com.elralor.sdk.processing;

/**
 * PA (Physical Activity) result from the core processor
 */
public class PAIData {
    private final double mValue;

    public PAIData(double value) {
        this.mValue = value;
    }

    public double getValue() {
        return mValue;
    }
}
