/*
 * Holds one step row: icon resource, styled text, and flags for click, inline icon and tooltip.
 */
package com.prirevio.universalassistance.ui.fragments.kitHelpUser.stepsToContinue

import android.text.SpannableString

data class StepToContinueItem(
    val iconResId: Int,
    val text: SpannableString,
    var isClickable : Boolean = false,
    var hasIcon : Boolean = false,
    val hasTooltip : Boolean = false
)
