/*
 * Immutable holder pairing a BitmapFrame source with a label, a numeric value and a CameraDefaults
 * payload. The constructor stores its arguments unchecked, and the getters return them unchanged.
 */
package com.elralor.sdk;

public class VitalSample {
    private final BitmapFrame source;
    private final String label;
    private final double value;
    private final CameraDefaults payload;

    public VitalSample(BitmapFrame source, String label, double value, CameraDefaults payload) {
        this.source = source;
        this.label = label;
        this.value = value;
        this.payload = payload;
    }

    public BitmapFrame getSource() {
        return source;
    }

    public String getLabel() {
        return label;
    }

    public CameraDefaults getPayload() {
        return payload;
    }

    public double getValue() {
        return value;
    }
}
