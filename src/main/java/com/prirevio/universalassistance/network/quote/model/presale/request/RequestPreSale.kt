/*
 * Bundles the passenger list, product code and numeric quote id into one request.
 */
package com.prirevio.universalassistance.network.quote.model.presale.request

import java.io.Serializable

data class RequestPreSale(
    var passengers: MutableList<Passenger>,
    var productCode: String,
    var quoteId: Int
): Serializable
