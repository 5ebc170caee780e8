/*
 * Describes one installment option of a payment method, with its prices, interest, discount and
 * the labels shown for them.
 */
package com.prirevio.universalassistance.network.quote.model.presale.response

import java.io.Serializable

data class Installment(
    val basePrice: Double,
    val currency: String,
    val discount: Int,
    val discountLabel: String,
    val display: String,
    val installmentPrice: Double,
    val installmentBase: Double,
    val interest: Double,
    val interestLabel: String,
    val paymentOptionId: Int,
    val quantity: Int,
    val totalPrice: Double
) : Serializable
