/*
 * Pairs a payment option with a purchase; serialized keys equal the property names.
 */
package com.prirevio.universalassistance.network.quote.model.process_payment

data class RequestProcessPayment(
    val paymentOptionId: Int,
    val purchaseId: Int,
)
