/*
 * Pairs an optional country name with a mutable checked flag that starts false.
 */
package com.prirevio.universalassistance.network.quote.model

data class Country(
    var isChecked: Boolean = false,
    val name: String? = null
)
