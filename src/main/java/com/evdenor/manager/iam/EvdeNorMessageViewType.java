/*
 * Enum with two constants and no fields; their ordinals follow the declaration order.
 */
package com.evdenor.manager.iam;

/**
 * The ways an in-app message is laid out on screen.
 */
public enum EvdeNorMessageViewType {
    INTERSTITIAL, FULLSCREEN
}
