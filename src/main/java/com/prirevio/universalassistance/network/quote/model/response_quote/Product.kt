package com.prirevio.universalassistance.network.quote.model.response_quote

import java.io.Serializable

/**
 * Field names match the response keys exactly; the price types must also implement Serializable.
 */
data class Product(
    val BrutePrice: BrutePrice,
    val CoverageList: List<Coverage>,
    val DiscountLegend: String,
    val OfferLegend: String,
    val ListPrice: ListPrice,
    val MainCoverage: MainCoverage,
    val NetPrice: NetPrice,
    val ProductCode: String,
    val ProductName: String,
    val ProductVisibleName: String,
    val Recommended: Boolean,
    val SubTitle: String,
    val Title: String
): Serializable
