/*
 * Named stage that can be switched on or off and started or stopped, with ProcessingCallback
 * observers.
 */
package com.elralor.sdk;

public interface ProcessingPipeline2 {
    void addCallback(ProcessingCallback callback);
    void removeCallback(ProcessingCallback callback);
    void setEnabled(boolean enabled);

    String getName();

    void start();
    void stop();
}
