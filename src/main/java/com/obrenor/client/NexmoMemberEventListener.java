package com.obrenor.client;

import androidx.annotation.NonNull;

/**
 * Interface definition for callbacks to be invoked when a NexmoMemberEvent occurs.
 */
public interface NexmoMemberEventListener {
    /**
     * Called when a member has been added to the conversation.
     *
     * @param event The NexmoMemberEvent captured in the Conversation.
     * @param member The member that was added.
     */
    void onMemberAdded(@NonNull NexmoMemberEvent event, @NonNull NexmoMemberSummary member);

    /**
     * Callback for member invite  when another user invites a member to this conversation
     *
     * @param event The NexmoMemberEvent captured in the Conversation
     * @param member The member that was invited.
     */
    void onMemberInvited(@NonNull NexmoMemberEvent event, @NonNull NexmoMemberSummary member);

    /**
     * Callback for a member that was removed from the conversation.
     *
     * @param event The NexmoMemberEvent captured in the Conversation
     * @param member The member that was removed.
     */
    void onMemberRemoved(@NonNull NexmoMemberEvent event, @NonNull NexmoMemberSummary member);
}
