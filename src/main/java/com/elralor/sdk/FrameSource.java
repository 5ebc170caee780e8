/*
 * None of the four calls returns a value, so all results reach callers through other callbacks.
 */
package com.elralor.sdk;

/**
 * Something that delivers camera frames once started, can be paused with setEnabled, and drives
 * the torch.
 */
public interface FrameSource {
    void start();

    void setEnabled(boolean enabled);

    void startTorch();

    void stopTorch();
}
