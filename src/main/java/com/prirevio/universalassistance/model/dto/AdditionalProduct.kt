/*
 * Mutable holder where every field is nullable yet defaults to an empty string or an empty
 * Atributos list.
 */
package com.prirevio.universalassistance.model.dto

import com.prirevio.universalassistance.dto.Atributos

data class AdditionalProduct (
    var name: String? = "",
    var product: String? = "",
    var rowId: String? = "",
    var region: String? = "",
    var productAttribute: ArrayList<Atributos>? = ArrayList()
)
