/*
 * Holds ten optional integer ages, each null unless set.
 */
package com.prirevio.universalassistance.network.quote.model

/**
 * Positional arguments follow declaration order, so the second sets age10.
 */
data class Paxs(
    val age1: Int? = null,
    val age10: Int? = null,
    val age2: Int? = null,
    val age3: Int? = null,
    val age4: Int? = null,
    val age5: Int? = null,
    val age6: Int? = null,
    val age7: Int? = null,
    val age8: Int? = null,
    val age9: Int? = null
)
