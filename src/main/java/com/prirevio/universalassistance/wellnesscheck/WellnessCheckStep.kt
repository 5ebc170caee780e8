/*
 * Immutable value holding one step's drawable icon, title and description.
 */
package com.prirevio.universalassistance.wellnesscheck

import androidx.annotation.DrawableRes

data class WellnessCheckStep(
    @DrawableRes val iconResId: Int,
    val title: String,
    val description: String
)
