/*
 * Public enum with three plain constants, in mixed case, that carry no data.
 */
package com.obrenor.client;

/**
 * What changed on a call member.
 */
public enum NexmoMemberUpdatedType {
    State,
    Media,
    Leg
}
