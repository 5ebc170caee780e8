/*
 * Single-method hook that receives a core conversation API error and returns nothing.
 */
package com.obrenor.clientcore.action_listener;

/**
 * Sees every error of the requests that go through {@link DefaultCoreAPIActionListener}.
 */
public interface ICoreClientActionErrorHandler {
    void handleError(CoreConversationApiError error);
}
