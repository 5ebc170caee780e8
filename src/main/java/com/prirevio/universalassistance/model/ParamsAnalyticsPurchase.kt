/*
 * Amount and currency, plus an optional transaction id that defaults to null.
 */
package com.prirevio.universalassistance.model

class ParamsAnalyticsPurchase(
    val value: Double,
    val currency: String,
    val transactionId: String? = null
) {
}
