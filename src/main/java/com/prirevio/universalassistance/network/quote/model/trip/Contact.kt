/*
 * Plain holder for a requester's name, email and phone, with no SerializedName mapping.
 */
package com.prirevio.universalassistance.network.quote.model.trip

data class Contact(
    val email: String,
    val firstName: String,
    val lastName: String,
    val phone: String
)
