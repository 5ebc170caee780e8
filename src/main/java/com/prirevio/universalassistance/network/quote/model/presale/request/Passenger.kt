/*
 * One passenger's identity and contact details; every field is a mutable String except the nested
 * EmergencyContact, which is also Serializable.
 */
package com.prirevio.universalassistance.network.quote.model.presale.request

import java.io.Serializable

data class Passenger(
    var dateOfBirth: String,
    var email: String,
    var idNumber: String,
    var idType: String,
    var name: String,
    var nationality: String,
    var surname: String,
    var contactNumber: String,
    var emergencyContact: EmergencyContact
): Serializable
