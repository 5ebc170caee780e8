/*
 * Session control: getState, start with a duration, stop and terminate; only start and stop
 * declare HealthMonitorException.
 */
package com.elralor.sdk.api.session;

import com.elralor.sdk.api.HealthMonitorException;

public interface Session
{
    SessionState getState();

    void start(final long measurementDuration) throws HealthMonitorException;
    void stop() throws HealthMonitorException;
    void terminate();
}
