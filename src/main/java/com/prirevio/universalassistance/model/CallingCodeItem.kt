/*
 * An immutable record of five strings whose equality, over all fields, drives CallingCode lookups.
 */
package com.prirevio.universalassistance.model

data class CallingCodeItem(
    val COD_PAIS: String,
    val EN: String,
    val ES: String,
    val ISO_COD: String,
    val PT: String
)
