/*
 * Device kinds a PPG source can report; only POLAR is defined.
 */
package com.elralor.sdk.ppg_data.ppg_device;

public enum PPGDeviceType {
    POLAR,
}
