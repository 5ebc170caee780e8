/*
 * Holds a quote's trip parameters, which Gson fills from capitalized JSON keys such as "Days" and
 * "Pax" through the SerializedName annotations.
 */
package com.prirevio.universalassistance.network.quote.model.response_quote

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Starting and Ending stay raw strings, so no date format is checked here.
 */
data class Request(
    @SerializedName("Days") val days: Int,
    @SerializedName("Destination") val destination: String,
    @SerializedName("Ending") val ending: String,
    @SerializedName("Origin") val origin: String,
    @SerializedName("Pax") val pax: Int,
    @SerializedName("Starting") val starting: String,
    @SerializedName("OrganizationCode") val organizationCode: String,
    @SerializedName("ConventionCode") val conventionCode: String
) : Serializable
