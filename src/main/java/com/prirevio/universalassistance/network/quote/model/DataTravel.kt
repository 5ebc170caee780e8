package com.prirevio.universalassistance.network.quote.model

import com.prirevio.universalassistance.network.quote.model.response_quote.Coverage
import java.io.Serializable

/**
 * Serializable so it can be passed between components; Coverage must also be serializable or
 * writing the object fails.
 */
data class DataTravel(
        val Age: List<String>,
        val CantPassenger: Int,
        var PriceShow: String,
        var Price: Double,
        val DateFrom: String,
        val DateTo: String,
        val CoverageList: List<Coverage>,
        val Destination: String,
        val Origin: String,
        val productCode: String,
        val quoteId: Int,
        val numberOfDays: Int,
        val nameMainCoverage: String,
        val priceMainCoverage: String,
        val planCode: String?,
        val ProductVisibleName: String?
) : Serializable
