/*
 * Holds the purchase id and voucher number recorded for one sale.
 */
package com.prirevio.universalassistance.network.quote.model.payment_status

data class SaleData(
    val purchaseId: Int,
    val voucherNumber: String
)
