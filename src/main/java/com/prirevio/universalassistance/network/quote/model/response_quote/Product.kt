/*
 * Models one product offered within a plan. It carries three separate price objects (brute, list
 * and net), its main coverage plus a coverage list, and the names, titles and legends shown for
 * it. Gson binds each field to the capitalized JSON key named in its SerializedName annotation.
 */
package com.prirevio.universalassistance.network.quote.model.response_quote

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class Product(
    @SerializedName("BrutePrice") val brutePrice: BrutePrice,
    @SerializedName("CoverageList") val coverageList: List<Coverage>,
    @SerializedName("DiscountLegend") val discountLegend: String,
    @SerializedName("OfferLegend") val offerLegend: String,
    @SerializedName("ListPrice") val listPrice: ListPrice,
    @SerializedName("MainCoverage") val mainCoverage: MainCoverage,
    @SerializedName("NetPrice") val netPrice: NetPrice,
    @SerializedName("ProductCode") val productCode: String,
    @SerializedName("ProductName") val productName: String,
    @SerializedName("ProductVisibleName") val productVisibleName: String,
    @SerializedName("Recommended") val recommended: Boolean,
    @SerializedName("SubTitle") val subTitle: String,
    @SerializedName("Title") val title: String
): Serializable
