/*
 * Returns a random version-4 UUID as a 36-character string with hyphens on every call.
 */
package com.cyvazo.sdk.interaction

import java.util.UUID

/**
 * A new unique id for each interaction.
 */
internal object InteractionIdGenerator {
    fun generate(): String = UUID.randomUUID().toString()
}
