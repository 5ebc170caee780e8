/*
 * Bundles a country and a Trip with an optional Contact.
 */
package com.prirevio.universalassistance.network.quote.model.trip

data class QuoteRequest(
    val contact: Contact? = null,
    val country: String,
    val trip: Trip
)
