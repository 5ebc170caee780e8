/*
 * Describes one plan inside an offer, with its display texts and the products it groups; the
 * starting and ending values stay raw strings.
 */
package com.prirevio.universalassistance.network.quote.model.response_quote

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Java serialization of a plan also writes each Product in products, which is Serializable too.
 */
data class Plan(
    @SerializedName("Default") val default: Boolean,
    @SerializedName("PlanCode") val planCode: String,
    @SerializedName("PlanDescription") val planDescription: String,
    @SerializedName("PlanLegend") val planLegend: String,
    @SerializedName("PlanPopUp") val planPopUp: String,
    @SerializedName("Starting") val starting: String,
    @SerializedName("Ending") val ending: String,
    @SerializedName("Products") val products: List<Product>
): Serializable
