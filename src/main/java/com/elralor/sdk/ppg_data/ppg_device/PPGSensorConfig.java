/*
 * Immutable description of a PPG sensor: an id, a device type, a sample rate and an LED count, set
 * once by the package-private constructor and read through getters.
 */
package com.elralor.sdk.ppg_data.ppg_device;

public class PPGSensorConfig {
    private final String mID;
    private final double mSampleRate;
    private final PPGDeviceType mType;
    private final int mNumberOfLeds;

    PPGSensorConfig(String id, PPGDeviceType type, double sampleRate, int numberOfLeds) {
        this.mID = id;
        this.mType = type;
        this.mSampleRate = sampleRate;
        this.mNumberOfLeds = numberOfLeds;
    }

    public String getID() {
        return mID;
    }

    public int getNumberOfLeds() {
        return mNumberOfLeds;
    }

    public double getSampleRate() {
        return mSampleRate;
    }

    public PPGDeviceType getType() {
        return mType;
    }
}
