/*
 * Main coverage with a nested Cap; Java serialization of this object works because Cap is also
 * Serializable.
 */
package com.prirevio.universalassistance.network.quote.model.response_quote

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class MainCoverage(
    @SerializedName("Cap") val cap: Cap,
    @SerializedName("Coverage") val coverage: String,
    @SerializedName("Currency") val currency: String
) : Serializable
