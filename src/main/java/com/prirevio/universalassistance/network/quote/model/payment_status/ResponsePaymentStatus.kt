/*
 * Pairs an error code and message with the payment and sale details.
 */
package com.prirevio.universalassistance.network.quote.model.payment_status

data class ResponsePaymentStatus(
    val errorCode: Int,
    val errorMessage: String,
    val paymentInfo: PaymentInfo,
    val saleData: SaleData
)
