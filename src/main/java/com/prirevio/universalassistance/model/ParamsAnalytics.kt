/*
 * Pairs a required monetary amount with its currency string.
 */
package com.prirevio.universalassistance.model

class ParamsAnalytics(
    val value: Double,
    val currency: String
) {
}
