/*
 * Payment-processing reply; only the form URL reads a capitalized key, "PaymentFormUrl", while the
 * other fields use their own names.
 */
package com.prirevio.universalassistance.network.quote.model.process_payment

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class ResponseProcessPayment(
    @SerializedName("PaymentFormUrl") val paymentFormUrl: String,
    val errorCode: Int,
    val errorMessage: String,
    val paymentRequestId: Int
):Serializable
