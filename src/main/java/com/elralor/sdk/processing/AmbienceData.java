package com.elralor.sdk.processing;

/**
 * Ambience result from the core processor
 */
public class AmbienceData {
    private final double mValue;

    public AmbienceData(double value) {
        this.mValue = value;
    }

    public double getValue() {
        return mValue;
    }
}
