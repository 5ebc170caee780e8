/*
 * Groups a presale response's payment methods with untyped discounts and the installmentsLeyend
 * text.
 */
package com.prirevio.universalassistance.network.quote.model.presale.response

import java.io.Serializable

data class FinancingModel(
    val discounts: List<Any>,
    val installmentsLeyend: String,
    val paymentMethods: List<PaymentMethod>
): Serializable
