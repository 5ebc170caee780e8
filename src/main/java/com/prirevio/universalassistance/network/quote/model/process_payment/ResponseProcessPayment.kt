package com.prirevio.universalassistance.network.quote.model.process_payment

import java.io.Serializable

/**
 * Serializable so the payment result can travel inside an Intent or Bundle.
 */
data class ResponseProcessPayment(
    val PaymentFormUrl: String,
    val errorCode: Int,
    val errorMessage: String,
    val paymentRequestId: Int
):Serializable
