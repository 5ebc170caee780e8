/*
 * Holds one quote offer as Gson reads it from JSON: an optional error message and its plans.
 */
package com.prirevio.universalassistance.network.quote.model.response_quote

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class Offer(
    @SerializedName("ErrorMessage") val errorMessage: String?,
    @SerializedName("Plans") val plans: List<Plan>
): Serializable
