/*
 * Same required amount-and-currency shape as ParamsAnalytics, but a separate type.
 */
package com.prirevio.universalassistance.model

class ParamsAnalyticsBeginCheckout(
    val value: Double,
    val currency: String
) {
}
