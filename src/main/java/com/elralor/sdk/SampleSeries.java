/*
 * Converts an array of accelerometer, gyroscope or PpgData samples into a labeled matrix with one
 * row per sample and the timestamp in column 0. Motion rows hold timestamp, x, y and z; PPG rows
 * hold the timestamp, every value and then the extra value. The base value is the first sample's
 * timestamp, and the detail field is null in every constructor.
 */
package com.elralor.sdk;

public class SampleSeries {
    private final double[][] samples;
    private final String label;
    private final double baseValue;
    private final CameraDefaults detail;

    /**
     * An empty array throws ArrayIndexOutOfBoundsException while reading the base value; the same
     * holds for the other two constructors.
     */
    SampleSeries(AccelerometerData[] samples, String label) {
        this.baseValue = samples[0].getTimestamp();
        this.detail = null;

        this.label = label;

        this.samples = new double[samples.length][];
        for (int i = 0; i < samples.length; i++) {
            this.samples[i] = new double[4];
            this.samples[i][0] = samples[i].getTimestamp();
            this.samples[i][1] = samples[i].getX();
            this.samples[i][2] = samples[i].getY();
            this.samples[i][3] = samples[i].getZ();
        }
    }

    SampleSeries(GyroscopeData[] samples, String label) {
        this.baseValue = samples[0].getTimestamp();
        this.detail = null;

        this.label = label;

        this.samples = new double[samples.length][];
        for (int i = 0; i < samples.length; i++) {
            this.samples[i] = new double[4];
            this.samples[i][0] = samples[i].getTimestamp();
            this.samples[i][1] = samples[i].getX();
            this.samples[i][2] = samples[i].getY();
            this.samples[i][3] = samples[i].getZ();
        }
    }

    SampleSeries(PpgData[] samples, String label) {
        this.baseValue = samples[0].getTimestamp();
        this.detail = null;

        this.label = label;

        this.samples = new double[samples.length][];
        for (int i = 0; i < samples.length; i++) {
            // Rows can differ in length: a sample with 3 values gives a row of 5 doubles, [t, v0,
            // v1, v2, extra].
            PpgData data = samples[i];
            int length = data.getValues().length;

            // row layout: timestamp, values..., extra value
            this.samples[i] = new double[length + 2];
            this.samples[i][0] = data.getTimestamp();
            System.arraycopy(data.getValues(), 0, this.samples[i], 1, length);
            this.samples[i][length + 1] = data.getExtraValue();
        }
    }

    /**
     * Returns the internal array itself, so changes made by the caller alter this series.
     */
    public double[][] getValues() {
        return samples;
    }

    public String getLabel() {
        return label;
    }

    public double getBaseValue() {
        return baseValue;
    }
}
