/*
 * Only a namespace: InteractionListener adds nothing to OnInteractionListener, so both types
 * receive the same calls.
 */
package com.cyvazo.sdk.interactions

/**
 * Interaction capture: the interaction handlers report to an [InteractionListener].
 */
object Interactions {
    interface InteractionListener : OnInteractionListener
}
