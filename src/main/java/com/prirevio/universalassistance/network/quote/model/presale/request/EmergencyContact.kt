/*
 * Serializable value holding an emergency contact's name, surname and phone number.
 */
package com.prirevio.universalassistance.network.quote.model.presale.request

import java.io.Serializable

data class EmergencyContact(
    var name: String,
    var surname: String,
    var phoneNumber: String
): Serializable
