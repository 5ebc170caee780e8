/*
 * Package-private enum of three invitation modes; its constants carry no values.
 */
package com.obrenor.client;

/**
 * How a user is invited to a conversation.
 */
enum NexmoInvitationType {
    INVITE,
    INVITE_WITH_MEDIA,
    INVITE_PSTN
}
