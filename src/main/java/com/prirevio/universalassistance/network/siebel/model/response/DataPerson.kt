/*
 * Holds one person's name, birth date, document, contact identifiers and an optional voucher as a
 * mutable, serializable value.
 */
package com.prirevio.universalassistance.network.siebel.model.response

import com.prirevio.universalassistance.dto.ConsultarVoucher

import java.io.Serializable

/**
 * The fullName default is computed once at construction by joining name and lastName with no
 * separator, so later changes to either do not update it.
 */
data class DataPerson(
    var name: String? = null,
    var lastName: String? = null,
    var fullName: String? = "$name$lastName",
    var birthDay: String? = null,
    var tipoDocumento: String? = null,
    var numeroDocumento: String? = null,
    var contactId: String? = null,
    var assetConId: String? = null,
    var voucher: ConsultarVoucher? = null
) : Serializable
