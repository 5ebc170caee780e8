/*
 * One callback per detected interaction. The default null lets callers without older-format data
 * leave that argument out.
 */
package com.cyvazo.sdk.interactions

import com.cyvazo.sdk.interactions.model.Interaction
import com.cyvazo.sdk.interactions.model.LegacyData

/**
 * Receives each interaction the handlers detect, with the older-format data where a handler has it.
 */
interface OnInteractionListener {
    fun onInteraction(interaction: Interaction, legacyData: LegacyData? = null)
}
