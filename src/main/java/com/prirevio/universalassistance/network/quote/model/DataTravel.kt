/*
 * Carries one travel quote: passenger ages and count, dates, route, product, plan and coverage
 * details, plus a mutable price and its display text. Java serialization of it also needs every
 * Coverage in coverageList to be serializable.
 */
package com.prirevio.universalassistance.network.quote.model

import com.prirevio.universalassistance.network.quote.model.response_quote.Coverage
import java.io.Serializable

data class DataTravel(
        val age: List<String>,
        val cantPassenger: Int,
        var priceShow: String,
        var price: Double,
        val dateFrom: String,
        val dateTo: String,
        val coverageList: List<Coverage>,
        val destination: String,
        val origin: String,
        val productCode: String,
        val quoteId: Int,
        val numberOfDays: Int,
        val nameMainCoverage: String,
        val priceMainCoverage: String,
        val planCode: String?,
        val productVisibleName: String?
) : Serializable
