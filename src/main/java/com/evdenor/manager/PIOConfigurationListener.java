/*
 * Callback told when SDK configuration fails, with the causing exception.
 */
package com.evdenor.manager;

public interface PIOConfigurationListener {
    void onConfigurationFailed(Exception exception);
}
