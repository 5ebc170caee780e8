/*
 * Describes one payment option within FinancingModel, listing its Installment choices and flags
 * for BIN validation, installment display and local currency.
 */
package com.prirevio.universalassistance.network.quote.model.presale.response

import java.io.Serializable

data class PaymentMethod(
    val card: String,
    val display: String,
    val installments: List<Installment>,
    val order: Int,
    val paymentManager: Int,
    val requiresBINValidation: Boolean,
    val showInstallments: Boolean,
    val showLocalCurrency: Boolean
): Serializable
