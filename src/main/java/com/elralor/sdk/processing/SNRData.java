package com.elralor.sdk.processing;

/**
 * SNR result from the core processor
 */
public class SNRData {
    private final double mValue;

    public SNRData(double value) {
        this.mValue = value;
    }

    public double getValue() {
        return mValue;
    }
}
