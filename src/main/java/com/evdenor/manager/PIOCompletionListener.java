/*
 * Four callbacks, each receiving the response text; all default to doing nothing, so an outcome
 * that is not overridden is silently dropped.
 */
package com.evdenor.manager;

/**
 * Told the outcome of a crash-log upload or of a badge sync; each user overrides the pair it needs.
 */
interface PIOCompletionListener {
    default void onSuccess(String response) {
    }

    default void onFailure(String response) {
    }

    default void onBadgeResponseSuccess(String response) {
    }

    default void onBadgeResponseFailure(String response) {
    }
}
