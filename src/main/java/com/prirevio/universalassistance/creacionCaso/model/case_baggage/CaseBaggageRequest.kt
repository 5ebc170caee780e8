/*
 * Holds the data for one baggage case request as a flat set of optional strings: the beneficiary's
 * identity and contact details, address, geolocation, and travel or claim details such as flight
 * number, route and dates. Nothing here checks or parses these values, so dates and coordinates
 * stay plain text.
 */
package com.prirevio.universalassistance.creacionCaso.model.case_baggage

/**
 * Every property is a nullable var with a default, so the class can be built with no arguments and
 * filled in later. Some defaults are null and others are an empty string, and the generated
 * equals, copy and toString treat these as different values.
 */
data class CaseBaggageRequest(
    var address: String? = null,
    var addressDetails: String? = "",
    var assetId: String? = null,
    var beneficiaryBirthDate: String? = null,
    var beneficiaryEmail: String? = null,
    var beneficiaryFullName: String? = null,
    var beneficiaryIdNumber: String? = null,
    var beneficiaryIdType: String? = null,
    var beneficiaryPhoneCode: String? = "",
    var beneficiaryPhoneNumber: String? = null,
    var city: String? = null,
    var companyName: String? = "",
    var complaintDate: String? = "",
    var contactId: String? = null,
    var country: String? = null,
    var details: String? = "",
    var effectiveDate: String? = "",
    var endDate: String? = "",
    var flightNumber: String? = "",
    var geolocationCity: String? = null,
    var geolocationCountry: String? = null,
    var geolocationLatitude: String? = null,
    var geolocationLongitude: String? = null,
    var geolocationState: String? = null,
    var language: String? = null,
    var pir: String? = "",
    var retirementCity: String? = "",
    var source: String? = null,
    var state: String? = null,
    var subtype: String? = null,
    var tagNBR: String? = "",
    var transport: String? = null,
    var travelRoute: String? = "",
    var uid: String? = null,
    var zipCode: String? = ""
)
