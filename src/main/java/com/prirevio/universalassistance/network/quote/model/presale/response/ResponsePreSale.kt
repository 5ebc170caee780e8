/*
 * Top-level presale reply, bundling error fields, purchaseId and a banner URL with the
 * FinancingModel that nests payment methods and installments.
 */
package com.prirevio.universalassistance.network.quote.model.presale.response

import java.io.Serializable

data class ResponsePreSale(
    val errorCode: Int,
    val errorMessage: String,
    val financingModel: FinancingModel,
    val purchaseId: Int,
    val step3BannerUrl: String,
    val errorId: Int
): Serializable
