/*
 * Holds the result of one payment operation; only status can be reassigned after construction.
 */
package com.prirevio.universalassistance.network.quote.model.payment_status

data class PaymentInfo(
    val approved: Boolean,
    val operationCode: String,
    val operationMessage: String,
    val paymentId: Int,
    var status: String
)
