/*
 * Pairs a code, id and name with a mutable isChecked flag that counts in equals and hashCode.
 */
package com.prirevio.universalassistance.network.quote.model.destination_available

data class DestinationsItem(
    val codigoUA: String,
    val id: Int,
    val nombre: String,
    var isChecked: Boolean = false
    )
