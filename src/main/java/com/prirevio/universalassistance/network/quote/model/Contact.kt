/*
 * Holds one contact's email, name, phone and two external identifiers as immutable strings.
 */
package com.prirevio.universalassistance.network.quote.model

data class Contact(
    val email: String,
    val firstName: String,
    val lastNAme: String,
    val phone: String,
    val uaIdentity: String,
    val siebelLeadID: String
)
