/*
 * Mutable enabled flag plus fixed settings. The constructor ignores its ParameterMap, the queue
 * depth is 16, getTimeoutMillis returns 2000, and isSupported always returns false.
 */
package com.elralor.sdk;

public class FrameConfig {
    private boolean enabled;

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public FrameConfig(ParameterMap parameters) {
    }

    public int getQueueDepth() {
        return 16;
    }

    public int getTimeoutMillis() {
        return 2000;
    }

    public boolean isSupported() {
        return false;
    }
}
