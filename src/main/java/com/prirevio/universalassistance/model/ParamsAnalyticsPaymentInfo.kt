/*
 * Amount and currency, plus an optional payment type that defaults to null.
 */
package com.prirevio.universalassistance.model

class ParamsAnalyticsPaymentInfo(
    val value: Double,
    val currency: String,
    val paymentType: String? = null
) {
}
