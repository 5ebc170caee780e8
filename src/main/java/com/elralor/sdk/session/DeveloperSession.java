/*
 * Session contract that adds a start taking a session name and options, plus switching the torch
 * on and off.
 */
package com.elralor.sdk.session;

import com.elralor.sdk.api.session.Session;

import java.util.Map;

public interface DeveloperSession extends Session {
    void start(long timeout, String sessionName, Map<String, Object> options);
    void startTorch();
    void stopTorch();
}
