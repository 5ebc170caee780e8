/*
 * Sale-eligibility reply; without key mapping, JSON keys must equal these mutable property names.
 */
package com.prirevio.universalassistance.network.quote.model.responseSaleAvailable

data class UAIdentityElegible(
    var countryCoverage: String,
    var enabledSale: String,
    var errorCode: Int,
    var errorMessage: String,
    var idAccount: String
)
