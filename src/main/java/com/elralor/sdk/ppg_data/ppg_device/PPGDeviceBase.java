/*
 * Base for PPG device sources that holds one listener: adding replaces the previous one, and
 * clearing sets it to null.
 */
package com.elralor.sdk.ppg_data.ppg_device;

import com.elralor.sdk.PpgDeviceListener;
import com.elralor.sdk.PpgDeviceSource;

abstract class PPGDeviceBase implements PpgDeviceSource {
    protected PpgDeviceListener listener;

    @Override
    public void addListener(PpgDeviceListener listener) {
        this.listener = listener;
    }

    @Override
    public void clearListener() {
        this.listener = null;
    }
}
