/*
 * Holds the voucher and family fields read from a response plus its people list, all nullable and
 * mutable, and Serializable.
 */
package com.prirevio.universalassistance.network.siebel.model.response

import java.io.Serializable

data class DataFamilyAssistance(
    var studentGroup: String? = null,
    var amountApplicants: String? = null,
    var group: String? = null,
    var people: ArrayList<DataPerson>? = null,
    var voucherSaleType: String? = null,
    var uaFamilyProduct: String? = null
) : Serializable
