/*
 * Two-method callback: a member join event means success, and a core API error means the wait for
 * the join timed out.
 */
package com.obrenor.clientcore;

import com.obrenor.clientcore.action_listener.CoreConversationApiError;
import com.obrenor.clientcore.model.events.MemberEvent;

/**
 * Completes a pending knocking request: the callee's member joined, or the wait timed out.
 */
public interface IKnockingMemberRequestListener {
    void onMemberJoinEvent(MemberEvent memberEvent);

    void onTimeoutMemberJoinEvent(CoreConversationApiError exception);
}
